/*
 * Encodes the character or characters at context.pos into context.codewords as one step of an
 * ASCII-style encoding, and moves context.pos past whatever it consumed. When at least two
 * consecutive digits start at pos, it packs the pair into one codeword. Otherwise it either
 * appends a latch codeword and records the new mode in context.newEncoding without consuming
 * input, or emits the single character, preceded by an upper-shift codeword when
 * HighLevelEncoder.c accepts it.
 */
package unnamed;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

public final class AsciiEncoder implements Encoder2 {

    @Override
    public void encode(EncoderContext context) {
        int n = HighLevelEncoder.determineConsecutiveDigitCount(context.message, context.pos);
        if (n >= 2) {
            char c1 = context.message.charAt(context.pos);
            char c2 = context.message.charAt(context.pos + 1);
            // Both characters must pass HighLevelEncoder.b; otherwise an IllegalArgumentException
            // naming the two characters is thrown.
            if (!HighLevelEncoder.b(c1) || !HighLevelEncoder.b(c2)) {
                throw new IllegalArgumentException("not digits: " + c1 + c2);
            }
            // Subtracting 48 turns a '0' to '9' char into its digit value, so the pair "47" gives
            // num = 4*10+7 = 47, codeword 177 is appended and pos moves by 2.
            int num = (c1 - 48) * 10 + (c2 - 48);
            context.codewords.append((char) (num + 130));
            context.pos += 2;
        } else {
            char c = context.getCurrentChar();
            int newMode = HighLevelEncoder.a(context.message, context.pos, 0);
            if (newMode != 0) {
                switch (newMode) {
                    case 5: // latch to Base256
                        context.codewords.append('\u00e7');
                        newMode = 5;
                        break;
                    case 2: // latch to Text
                        context.codewords.append('\u00ef');
                        newMode = 2;
                        break;
                    case 1: // latch to C40
                        context.codewords.append('\u00e6');
                        newMode = 1;
                        break;
                    case 3: // latch to ANSI X12
                        context.codewords.append('\u00ee');
                        newMode = 3;
                        break;
                    case 4: // latch to EDIFACT
                        context.codewords.append('\u00f0');
                        newMode = 4;
                        break;
                    default:
                        throw new IllegalStateException("Illegal mode: " + newMode);
                }
                // pos is not advanced in this branch, so the current character is left for the
                // encoding recorded here.
                context.newEncoding = newMode;
            } else if (HighLevelEncoder.c(c)) {
                context.codewords.append('\u00eb');//Upper Shift
                // A char of value 200 would become 72 here and be appended as 73, right after the
                // shift codeword.
                c -= 128;
                context.codewords.append((char) (c + 1));
                context.pos++;
            } else {
                // Each plain character is stored as its value plus one, so 'A' (65) becomes 66.
                context.codewords.append((char) (c + 1));
                context.pos++;
            }
        }
    }
}
