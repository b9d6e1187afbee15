package unnamed;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.StandardCharsets;

/**
 * Encoder context contains the current state of the output
 */
public final class EncoderContext {
    /**
     * User readable message to be encoded.
     */
    public final String message;

    /**
     * Current position within the original message.
     */
    public int pos;

    /**
     * Currently skipped at the end portion of the message.
     */
    public int skipAtEnd;

    /**
     * Receives generated codewords.
     */
    public final StringBuilder codewords;

    /**
     * Currently suggested shape of symbol.
     */
    public SymbolShapeHint shapeHint;

    /**
     * Minimum symbol size.
     */
    public Dimension minSize;

    /**
     * Maximum symbol size.
     */
    public Dimension maxSize;

    /**
     * Currently selected symbol size.
     */
    public SymbolInfo symbolInfo;

    public int newEncoding;

    public EncoderContext(String msg) {
        // ISO-8859-1 encodes one byte per char and replaces unmappable chars with '?'. A '?' byte
        // where the source char is not '?' therefore marks an unencodable character.
        byte[] msgBinary =
                msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(msgBinary.length);
        for (int i = 0, c = msgBinary.length; i < c; i++) {
            // Masking turns the signed byte into 0-255. For example, byte -23 becomes char 0xE9.
            char ch = (char) (msgBinary[i] & 0xff);
            if (ch == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException(
                        "Message contains characters outside ISO-8859-1 encoding."
                );
            }
            sb.append(ch);
        }
        this.message = sb.toString();
        this.shapeHint = SymbolShapeHint.FORCE_NONE;
        // Pre-sized to the message length.
        this.codewords = new StringBuilder(msg.length());
        this.newEncoding = -1;
    }

    public int getCodewordCount() {
        return this.codewords.length();
    }

    public char getCurrentChar() {
        return this.message.charAt(this.pos);
    }

    public int getRemainingCharacters() {
        // Excludes the skipped tail. For example, length 10, pos 3 and skipAtEnd 2 give 5.
        return this.message.length() - this.skipAtEnd - this.pos;
    }

    public boolean hasMoreCharacters() {
        return this.pos < this.message.length() - this.skipAtEnd;
    }

    public void updateSymbolInfo() {
        updateSymbolInfo(getCodewordCount());
    }

    public void updateSymbolInfo(int len) {
        // Looks up a new symbol only when none is chosen or len exceeds its capacity, so the
        // symbol never shrinks. Passing true makes the lookup throw when nothing fits.
        if (this.symbolInfo == null || len > this.symbolInfo.getDataCapacity()) {
            this.symbolInfo = SymbolInfo.lookup(len, this.shapeHint, this.minSize, this.maxSize, true);
        }
    }
}
