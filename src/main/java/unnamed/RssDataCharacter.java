/*
 * RSS barcode data character that also keeps the finder pattern passed in and a mutable count,
 * which starts at zero.
 */
package unnamed;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class RssDataCharacter extends DataCharacter {
    public int count;
    public final FinderPattern finderPattern;

    public RssDataCharacter(int value, int checksumPortion, FinderPattern finderPattern) {
        super(value, checksumPortion);
        this.finderPattern = finderPattern;
    }
}
