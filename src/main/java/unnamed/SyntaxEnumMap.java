/*
 * Resolves protobuf Syntax enum values from their numbers through Syntax.forNumber.
 */
package unnamed;

import com.google.protobuf.Internal;
import com.google.protobuf.Syntax;

public final class SyntaxEnumMap implements Internal.EnumLiteMap {

    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        return Syntax.forNumber(number);
    }
}
