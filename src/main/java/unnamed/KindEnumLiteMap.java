/*
 * Protobuf enum lookup map that turns a wire number into its Field.Kind constant.
 */
package unnamed;

import com.google.protobuf.Field;
import com.google.protobuf.Internal;

public final class KindEnumLiteMap implements Internal.EnumLiteMap {
    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        return Field.Kind.forNumber(number);
    }
}
