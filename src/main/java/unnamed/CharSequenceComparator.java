/*
 * Case-insensitive, serializable ordering of character sequences, shared through one static
 * instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class CharSequenceComparator implements Comparator<CharSequence>, Serializable {

    public static final long serialVersionUID = 4582133183775373862L;
    public static final CharSequenceComparator INSTANCE = new CharSequenceComparator();

    // preserve singleton property
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public int compare(CharSequence o1, CharSequence o2) {
        int i = 0;
        int len1 = o1.length();
        int len2 = o2.length();
        int len = Math.min(len1, len2);
        // Walks both sequences char by char up to the shorter length; equal chars skip the case
        // folding entirely.
        for (; i < len; ++i) {
            char ch1 = o1.charAt(i);
            char ch2 = o2.charAt(i);
            if (ch1 != ch2) {
                // Ignore case
                ch1 = Character.toUpperCase(ch1);
                ch2 = Character.toUpperCase(ch2);
                if (ch1 != ch2) {
                    // The lowercase pass is a second chance for chars whose uppercase forms still
                    // differ.
                    ch1 = Character.toLowerCase(ch1);
                    ch2 = Character.toLowerCase(ch2);
                    if (ch1 != ch2) {
                        // The result is the difference of the lowercased chars, e.g. 'a' against
                        // 'C' gives 'a' - 'c' = -2.
                        return ch1 - ch2;
                    }
                }
            }
        }
        // With a common prefix the shorter sorts first, e.g. "ab" against "ABC" gives 2 - 3 = -1;
        // a null argument throws NullPointerException at length().
        return len1 - len2;
    }
}
