/*
 * Turns a bit array into AI 392 text: encodeGtin writes the GTIN section, a number read from bits
 * 48 and 49 follows "(392" and is closed by ")", and the general field decoded from bit 50 onward
 * ends the text. Every throwable is passed on unchanged via rethrow.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class Ai392Decoder extends AbstractAiDecoder {
    public Ai392Decoder(final BitArray information) {
        super(information);
    }

    @Override
    public String parseInformation() {
        try {
            // Inputs shorter than 48 bits are reported as not found before any decoding starts.
            if (getInformation().getSize() < 48) {
                throw NotFoundException.INSTANCE;
            }

            final StringBuilder buff = new StringBuilder();

            encodeGtin(buff, 8);

            // Two bits are read as an integer, so the value is 0 to 3; for example, bits 1 then 0
            // give 2 and the text "(3922)".
            final int smallSize = getGeneralDecoder().extractNumericValue(48, 2);
            buff.append("(392").append(smallSize).append(')');

            return buff.append(getGeneralDecoder().decodeGeneralField(50, null).text).toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
