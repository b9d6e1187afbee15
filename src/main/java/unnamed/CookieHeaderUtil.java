/*
 * Builds and checks cookie header text. It holds three character sets: cookie values, cookie names
 * and attribute values. Callers append "name=value; " style pieces to a builder, usually the
 * per-thread one from borrowStringBuilder. They then call stripSeparatorAndToString or
 * toStringOrNull, which cut off the trailing "; " that every append method leaves.
 * indexOfInvalidChar, unwrapQuotes and validateAttributeValue check or clean single values against
 * these sets.
 */
package unnamed;

import io.netty.util.internal.InternalThreadLocalMap;

import java.util.BitSet;

public final class CookieHeaderUtil {
    /**
     * Valid characters for cookie-value.
     */
    public final static BitSet COOKIE_VALUE_CHARS;
    static {
        // The set covers 0x21 to 0x7E except the double quote, comma, semicolon and backslash
        // (0x22, 0x2C, 0x3B, 0x5C), and leaves out space and every control character.
        BitSet bits = new BitSet();
        bits.set(0x21);
        for (int i = 0x23; i <= 0x2B; i++) {
            bits.set(i);
        }
        for (int i = 0x2D; i <= 0x3A; i++) {
            bits.set(i);
        }
        for (int i = 0x3C; i <= 0x5B; i++) {
            bits.set(i);
        }
        for (int i = 0x5D; i <= 0x7E; i++) {
            bits.set(i);
        }
        COOKIE_VALUE_CHARS = bits;
    }
    /**
     * Valid characters for cookie-name: printable ASCII without separators.
     */
    public final static BitSet COOKIE_NAME_CHARS;
    static {
        BitSet bits = new BitSet();
        // The set starts from every printable ASCII char, 32 through 126, and the separators are
        // then cleared from it; tab already lies outside that range.
        for (int i = 32; i < 0x7F; i++) {
            bits.set(i);
        }
        int[] separators = {'(', ')', '<', '>', '@', ',', ';', ':', '\\', '"', '/', '[', ']', '?', '=', '{', '}', ' ', '\t'};
        for (int separator : separators) {
            bits.set(separator, false);
        }
        COOKIE_NAME_CHARS = bits;
    }

    /**
     * Valid characters for attribute-value.
     */
    public final static BitSet ATTRIBUTE_VALUE_CHARS;

    static {
        BitSet bits = new BitSet();
        // The set keeps all printable ASCII including space, and only the semicolon is cleared.
        for (int i = 32; i < 0x7F; i++) {
            bits.set(i);
        }
        bits.set(';', false);
        ATTRIBUTE_VALUE_CHARS = bits;
    }

    /**
     * @return the thread-local {@link StringBuilder}.
     */
    public static StringBuilder borrowStringBuilder() {
        // The builder belongs to the current thread's InternalThreadLocalMap, so one thread gets
        // the same instance on each call and must finish with it before borrowing again.
        return InternalThreadLocalMap.get().stringBuilder();
    }

    public static String toStringOrNull(final StringBuilder builder) {
        // An empty builder means nothing was appended, and the method returns null rather than an
        // empty string.
        if (builder.length() == 0) {
            return null;
        }

        return stripSeparatorAndToString(builder);
    }

    public static String stripSeparatorAndToString(final StringBuilder builder) {
        // Every append method ends with "; ", so cutting 2 chars drops the last separator:
        // "Path=/; Secure; " becomes "Path=/; Secure".
        if (builder.length() > 0) {
            // strip the last separator
            builder.setLength(builder.length() - 2);
        }

        return builder.toString();
    }

    public static void appendQuotedAttribute(final StringBuilder builder, final String name, String value) {
        if (value == null) {
            // A null value still writes the attribute, as an empty quoted string: name="".
            value = "";
        }

        builder.append(name)
                .append('=')
                .append('\"')
                .append(value)
                .append('\"')
                .append(';')
                .append(' ');
    }

    public static void appendLongAttribute(final StringBuilder builder, final String name, final long value) {
        builder.append(name)
                .append('=')
                .append(value)
                .append(';')
                .append(' ');
    }

    public static void appendAttribute(final StringBuilder builder, final String name, final String value) {
        builder.append(name)
                .append('=')
                .append(value)
                .append(';')
                .append(' ');
    }

    public static void appendFlagAttribute(final StringBuilder builder, final String name) {
        builder.append(name)
                .append(';')
                .append(' ');
    }

    public static int indexOfInvalidChar(final CharSequence sequence, final BitSet validSet) {
        for (int i = 0; i < sequence.length(); i++) {
            final char val = sequence.charAt(i);
            // BitSet.get on a char index is false for any char above the set's last bit, so
            // non-ASCII chars count as invalid; the first bad index is returned, or -1 if none.
            if (!validSet.get(val)) {
                return i;
            }
        }
        return -1;
    }

    public static CharSequence unwrapQuotes(final CharSequence value) {
        final int length = value.length();
        if (length > 0 && value.charAt(0) == '\"') {
            if (length >= 2 && value.charAt(length - 1) == '\"') {
                // For "\"ab\"" this returns "ab", and for a bare pair of quotes it returns "". A
                // value without a leading quote comes back unchanged.
                return length == 2 ? "" : value.subSequence(1, length - 1);
            }
            // opening quote without a closing one
            return null;
        }

        return value;
    }

    public static String validateAttributeValue(final String name, final String value) {
        if (value == null) {
            return null;
        }

        // Surrounding whitespace is trimmed first, so a blank value returns null like a null one.
        final String trimmed = value.trim();

        if (trimmed.isEmpty()) {
            return null;
        }

        final int index = indexOfInvalidChar(trimmed, ATTRIBUTE_VALUE_CHARS);

        if (index != -1) {
            // Only the first offending character is named in the message; the trimmed value is
            // what was checked and what gets returned.
            throw new IllegalArgumentException(
                    new StringBuilder()
                            .append(name)
                            .append(" contains the prohibited characters: ")
                            .append(trimmed.charAt(index))
                            .toString()
            );
        }

        return trimmed;
    }

}
