/*
 * Decodes the information bits of an expanded RSS barcode as one general string, reading from bit
 * position 5 into a new buffer.
 */
package unnamed;

import com.google.zxing.common.BitArray;
import com.google.zxing.oned.rss.expanded.decoders.AbstractExpandedDecoder;

public final class ExpandedInfoDecoder extends AbstractExpandedDecoder {

    public ExpandedInfoDecoder(BitArray information) {
        super(information);
    }

    @Override
    public String parseInformation() {
        StringBuilder buff = new StringBuilder();
        return getGeneralDecoder().decodeAllCodes(buff, 5);
    }
}
