/*
 * Turns a 60-bit information field into text, GTIN digits first and then a weight value, both
 * appended to one buffer.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public abstract class AbstractSixtyBitInfoDecoder extends AbstractExpandedDecoder2 {

    public AbstractSixtyBitInfoDecoder(BitArray information) {
        super(information);
    }

    @Override
    public String parseInformation() throws NotFoundException {
        // Any length other than exactly 60 bits is rejected, since the fixed start positions
        // passed below only fit that layout.
        if (getInformation().getSize() != 60) {
            throw NotFoundException.INSTANCE;
        }
        StringBuilder buff = new StringBuilder();
        encodeCompressedGtin(buff, 5);
        encodeCompressedWeight(buff, 45, 15);
        return buff.toString();
    }

}
