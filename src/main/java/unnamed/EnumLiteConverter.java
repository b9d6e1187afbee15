package unnamed;

import com.google.protobuf.Internal;

/**
 * Converts between enum numbers and {@code EnumLite} values, falling back to a default value.
 */
public final class EnumLiteConverter implements Internal.MapAdapter.Converter {

    /**
     * The enum lookup map.
     */
    public final Internal.EnumLiteMap enumMap;

    /**
     * The default value.
     */
    public final Internal.EnumLite defaultValue;

    public EnumLiteConverter(Internal.EnumLiteMap map, Internal.EnumLite defaultValue) {
        this.enumMap = map;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object doForward(Object o) {
        // The input must be an Integer; a null fails when it is unboxed.
        Integer value = (Integer) o;
        Internal.EnumLite enumLite = this.enumMap.findValueByNumber(value);
        // An unknown number maps to the default instead of null.
        return enumLite == null ? this.defaultValue : enumLite;
    }

    @Override
    public Object doBackward(Object o) {
        // Mapping back yields the enum's own number. An unknown input that became the default
        // comes back as the default's number, not the original one.
        return ((Internal.EnumLite) o).getNumber();
    }
}
