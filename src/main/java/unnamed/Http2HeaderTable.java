/*
 * A fixed, 1-indexed table of 61 HTTP/2 header entries, most name-only and a few with a preset
 * value, and a name-to-index map built once at class load. indexOfName looks a name up in the map,
 * and indexOfNameValue starts at that index and scans forward through the table. The map is filled
 * from the last entry down, so a name that appears more than once maps to its lowest index.
 */
package unnamed;

import io.netty.handler.codec.UnsupportedValueConverter;
import io.netty.handler.codec.http2.CharSequenceMap;
import io.netty.util.AsciiString;

import java.util.Arrays;
import java.util.List;

public final class Http2HeaderTable {

    /**
     * The position in this list plus one is each entry's index, so inserting or reordering entries
     * shifts every later index that callers and the map rely on.
     */
    public static final List<HeaderField> STANDARD_HEADERS = Arrays.asList(
            createHeaderField(":authority"),
            createHeaderFieldWithValue(":method", "GET"),
            createHeaderFieldWithValue(":method", "POST"),
            createHeaderFieldWithValue(":path", "/"),
            createHeaderFieldWithValue(":path", "/index.html"),
            createHeaderFieldWithValue(":scheme", "http"),
            createHeaderFieldWithValue(":scheme", "https"),
            createHeaderFieldWithValue(":status", "200"),
            createHeaderFieldWithValue(":status", "204"),
            createHeaderFieldWithValue(":status", "206"),
            createHeaderFieldWithValue(":status", "304"),
            createHeaderFieldWithValue(":status", "400"),
            createHeaderFieldWithValue(":status", "404"),
            createHeaderFieldWithValue(":status", "500"),
            createHeaderField("accept-charset"),
            createHeaderFieldWithValue("accept-encoding", "gzip, deflate"),
            createHeaderField("accept-language"),
            createHeaderField("accept-ranges"),
            createHeaderField("accept"),
            createHeaderField("access-control-allow-origin"),
            createHeaderField("age"),
            createHeaderField("allow"),
            createHeaderField("authorization"),
            createHeaderField("cache-control"),
            createHeaderField("content-disposition"),
            createHeaderField("content-encoding"),
            createHeaderField("content-language"),
            createHeaderField("content-length"),
            createHeaderField("content-location"),
            createHeaderField("content-range"),
            createHeaderField("content-type"),
            createHeaderField("cookie"),
            createHeaderField("date"),
            createHeaderField("etag"),
            createHeaderField("expect"),
            createHeaderField("expires"),
            createHeaderField("from"),
            createHeaderField("host"),
            createHeaderField("if-match"),
            createHeaderField("if-modified-since"),
            createHeaderField("if-none-match"),
            createHeaderField("if-range"),
            createHeaderField("if-unmodified-since"),
            createHeaderField("last-modified"),
            createHeaderField("link"),
            createHeaderField("location"),
            createHeaderField("max-forwards"),
            createHeaderField("proxy-authenticate"),
            createHeaderField("proxy-authorization"),
            createHeaderField("range"),
            createHeaderField("referer"),
            createHeaderField("refresh"),
            createHeaderField("retry-after"),
            createHeaderField("server"),
            createHeaderField("set-cookie"),
            createHeaderField("strict-transport-security"),
            createHeaderField("transfer-encoding"),
            createHeaderField("user-agent"),
            createHeaderField("vary"),
            createHeaderField("via"),
            createHeaderField("www-authenticate"));

    public static HeaderField createHeaderField(String name) {
        // A name-only entry carries an empty AsciiString as its value.
        return new HeaderField(AsciiString.cached(name), AsciiString.EMPTY_STRING);
    }

    public static HeaderField createHeaderFieldWithValue(String name, String value) {
        return new HeaderField(AsciiString.cached(name), AsciiString.cached(value));
    }

    /**
     * Returns Header field corresponding to provided index (1 indexed).
     *
     * @return Header field
     */
    public static HeaderField getHeaderField(int index) {
        // Index 1 gives :authority and 61 gives www-authenticate; 0 or anything above size throws
        // IndexOutOfBoundsException from the list.
        return STANDARD_HEADERS.get(index - 1);
    }

    /**
     * Number of entries in the static table.
     */
    public static final int size = STANDARD_HEADERS.size();

    public static int indexOfName(CharSequence name) {
        // Returns -1 for an unknown name, otherwise the lowest index for that name, e.g. :status
        // gives 8.
        Integer index = headerIndexMap.get(name);
        if (index == null) {
            return -1;
        }
        return index;
    }

    public static int indexOfNameValue(CharSequence name, CharSequence value) {
        int startIndex = indexOfName(name);
        if (startIndex == -1) {
            return startIndex;
        }
        HeaderField tmp;
        // The scan starts at the name's first index and is bounded by size, so getHeaderField
        // never reads past the last entry.
        while (startIndex <= size) {
            tmp = getHeaderField(startIndex);
            // The scan ends with -1 as soon as matches on the names gives 0.
            if (HeaderNameComparer.matches(name, tmp.name) == 0) {
                return -1;
            } else if (HeaderNameComparer.matches(value, tmp.value) != 0) { // equals
                return startIndex;
            }
            startIndex++;
        }
        // Running off the end of the table also gives -1.
        return -1;
    }

    public static final CharSequenceMap<Integer> headerIndexMap;

    static {
        // The map is sized with the table's length; the static list must already be built here,
        // which holds because static initializers run in source order.
        headerIndexMap = new CharSequenceMap<Integer>(true, UnsupportedValueConverter.a, STANDARD_HEADERS.size());
        int index = STANDARD_HEADERS.size();
        while (index > 0) {
            // Counting down lets an earlier entry overwrite a later one with the same name, e.g.
            // :method sets 3, then 2, and keeps 2.
            headerIndexMap.set(getHeaderField(index).name, index);
            index--;
        }
    }
}
