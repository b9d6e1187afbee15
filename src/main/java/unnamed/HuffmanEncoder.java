package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.util.AsciiString;
import io.netty.util.ByteProcessor;
import io.netty.util.internal.ObjectUtil;
import io.netty.util.internal.PlatformDependent;

/**
 * Compresses a given sequence of chars using a Huffman code.
 */
public final class HuffmanEncoder {
  public final int[] codes;
  public final byte[] lengths;
  public final HuffmanEncoder.BitEncodeProcessor bitEncoder;
  public final ByteLengthCounter byteLengthCounter;

  /**
   * Codes and lengths are indexed by byte value. Both processors hold per-call state in fields, so
   * one instance must not encode or measure from two threads at once.
   */
  public HuffmanEncoder() {
    this.codes = HuffmanTables.codes;
    this.lengths = HuffmanTables.lengths;
    this.byteLengthCounter = new ByteLengthCounter();
    this.bitEncoder = new HuffmanEncoder.BitEncodeProcessor();
  }

  /**
   * Compresses the input {@link CharSequence} and streams the result into the given {@link ByteBuf}.
   *
   * @param out the {@link ByteBuf} to which the compressed data is written
   * @param data the data to be Huffman coded
   */
  public void encode(ByteBuf out, CharSequence data) {
    ObjectUtil.checkNotNull(out, "out");
    if (data instanceof AsciiString) {
      AsciiString string = (AsciiString) data;

      try {
        this.bitEncoder.output = out;
        string.forEachByte(this.bitEncoder);
      } catch (Exception e) {
        // The exception is rethrown unchanged. The finally block still pads any partial byte and
        // clears the processor state.
        PlatformDependent.throwException(e);
      } finally {
        this.bitEncoder.flushBits();
      }
    } else {
      long bits = 0L;
      int bitCount = 0;

      for (int i = 0; i < data.length(); ++i) {
        int c = data.charAt(i);
        // Only the low 8 bits of each char are used, so char 0x141 is encoded like 0x41.
        int index = c & 255;
        int code = this.codes[index];
        byte length = this.lengths[index];
        bits <<= length;
        bits |= (long) code;

        // A byte is emitted whenever 8 or more bits are pending; the shift takes the oldest 8
        // pending bits.
        for (bitCount += length; bitCount >= 8; out.writeByte((int) (bits >> bitCount))) {
          bitCount -= 8;
        }
      }

      // Pads the last byte with ones. With 3 bits pending, they shift left 5 and 255>>>3 = 31
      // fills the low 5 bits.
      if (bitCount > 0) {
        bits <<= 8 - bitCount;
        bits |= (long) (255 >>> bitCount);
        out.writeByte((int) bits);
      }
    }
  }

  /**
   * Returns the number of bytes required to Huffman code the input string.
   *
   * @param data the string to be Huffman coded
   * @return the number of bytes required to encode {@code data}
   */
  public int encodedLength(CharSequence data) {
    long length;
    if (data instanceof AsciiString) {
      AsciiString string = (AsciiString) data;

      try {
        this.byteLengthCounter.length = 0L;
        string.forEachByte(this.byteLengthCounter);
        length = this.byteLengthCounter.length;
      } catch (Exception e) {
        PlatformDependent.throwException(e);
        return -1;
      }

      // Rounds bits up to whole bytes: 13 bits gives (13+7)>>3 = 2.
      return (int) (length + 7L >> 3);
    } else {
      long bitLength = 0L;

      for (int i = 0; i < data.length(); ++i) {
        bitLength += (long) this.lengths[data.charAt(i) & 255];
      }

      return (int) (bitLength + 7L >> 3);
    }
  }

  /**
   * Keeps bits across process calls within one encode; flushBits resets everything.
   */
  private final class BitEncodeProcessor implements ByteProcessor {
    public long bits;
    public int bitCount;
    public ByteBuf output;

    @Override
    public boolean process(byte value) {
      int index = value & 255;
      byte length = HuffmanEncoder.this.lengths[index];
      this.bits <<= length;
      this.bits |= (long) HuffmanEncoder.this.codes[index];

      for (this.bitCount += length; this.bitCount >= 8; this.output.writeByte((int) (this.bits >> this.bitCount))) {
        this.bitCount -= 8;
      }

      return true;
    }

    public void flushBits() {
      try {
        if (this.bitCount > 0) {
          this.bits <<= 8 - this.bitCount;
          this.bits |= (long) (255 >>> this.bitCount);
          this.output.writeByte((int) this.bits);
        }
      } finally {
        // Reset in finally so the next encode starts clean even if the last write throws.
        this.output = null;
        this.bits = 0L;
        this.bitCount = 0;
      }

    }
  }

  private final class ByteLengthCounter implements ByteProcessor {
    public long length;

    @Override
    public boolean process(byte value) {
      // Uses the same low-byte indexing as encoding, so counted lengths match the output.
      this.length += (long) HuffmanEncoder.this.lengths[value & 255];
      return true;
    }
  }
}
