package unnamed;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;

/** An EnumVerify implementation that pickups up a EnumValueDescriptor from enum field. */
public final class FieldEnumVerifier implements Internal.EnumVerifier {
    public final Descriptors.FieldDescriptor fieldDescriptor;

    public FieldEnumVerifier(Descriptors.FieldDescriptor fieldDescriptor) {
        this.fieldDescriptor = fieldDescriptor;
    }

    /**
     * A number is in range only when the field's enum type declares a value with that number.
     * Unknown numbers give false.
     */
    @Override
    public boolean isInRange(int number) {
        return fieldDescriptor.getEnumType().findValueByNumber(number) != null;
    }
}
