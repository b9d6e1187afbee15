/*
 * Resolves protobuf FieldOptions.CType values from their numbers by delegating to CType.forNumber.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Internal;

public final class FieldOptionsCTypeMap implements Internal.EnumLiteMap {

    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        return DescriptorProtos.FieldOptions.CType.forNumber(number);
    }
}
