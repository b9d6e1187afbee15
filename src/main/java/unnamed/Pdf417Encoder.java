/*
 * Turns a string into PDF417 high-level codewords, each stored as one char of the returned String.
 * encode may first write an ECI header for a non-default charset, then applies a forced compaction
 * or, in automatic mode, splits the input into runs. Runs of 13 or more digits go to
 * encodeNumeric, text runs shorter than 5 characters go through encodeBytes, and longer text runs
 * go to encodeText. encodeText uses the index tables built in the static block and returns its
 * final submode, so the next text run continues from it.
 */
package unnamed;

import com.google.zxing.WriterException;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.pdf417.encoder.Compaction;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Pdf417Encoder {

  public static final byte[] upperTable = {};

  public static final byte[] mixedTable = {};

  // reverse lookups: character -> position in the table above, -1 if absent
  public static final byte[] upperIndex = new byte[128];
  public static final byte[] mixedIndex = new byte[128];

  static {
    Arrays.fill(upperIndex, (byte) -1);
    for (int i = 0; i < upperTable.length; i++) {
      if (upperTable[i] > 0) {
        upperIndex[upperTable[i]] = (byte) i;
      }
    }
    Arrays.fill(mixedIndex, (byte) -1);
    for (int i = 0; i < mixedTable.length; i++) {
      if (mixedTable[i] > 0) {
        mixedIndex[mixedTable[i]] = (byte) i;
      }
    }
  }

  public static final Charset defaultCharset = StandardCharsets.ISO_8859_1;

  public static String encode(String input, Compaction compaction, Charset encoding)
      throws WriterException {

    Charset effectiveCharset = encoding;
    StringBuilder highLevel = new StringBuilder(input.length());
    // A null charset means ISO-8859-1 with no ECI header, and the same charset given explicitly
    // writes none either. A charset that zxing has no ECI for is still used for the bytes but is
    // not announced.
    if (encoding == null) {
      effectiveCharset = defaultCharset;
    } else if (!defaultCharset.equals(encoding)) {
      CharacterSetECI eci = CharacterSetECI.getCharacterSetECIByName(encoding.name());
      if (eci != null) {
        int eciValue = eci.getValue();
        // Each range uses its own marker codeword. For example, value 26 is written as the marker
        // then 26, and value 1000 as the marker then 0 (1000 / 900 - 1) and 100 (1000 % 900).
        if (eciValue >= 0 && eciValue < 900) {
          highLevel.append('\u039f');
          highLevel.append((char) eciValue);
        } else if (eciValue < 810900) {
          highLevel.append('\u039e');
          highLevel.append((char) (eciValue / 900 - 1));
          highLevel.append((char) (eciValue % 900));
        } else if (eciValue < 811800) {
          highLevel.append('\u039d');
          highLevel.append((char) (810900 - eciValue));
        } else {
          throw new WriterException("ECI number not in valid range from 0..811799, but was " + eciValue);
        }
      }
    }

    int len = input.length();
    switch (compaction) {
      case TEXT:
        encodeText(input, 0, len, highLevel, 0);
        break;
      case BYTE:
        byte[] bytes = input.getBytes(effectiveCharset);
        encodeBytes(bytes, 0, bytes.length, 1, highLevel);
        break;
      case NUMERIC:
        // numeric latch
        highLevel.append('\u0386');
        encodeNumeric(input, 0, len, highLevel);
        break;
      default:
        int p = 0;
        int textSubMode = 0;
        // 0 = text, 1 = byte, 2 = numeric
        int encodingMode = 0;

        while (p < len) {
          // consecutive digits starting at p
          int numericCount = 0;
          int idx = p;
          char ch = input.charAt(idx);
          // Counts the full digit run at p; 13 or more digits earn a numeric latch, and fewer are
          // left for text or byte handling.
          while (isDigit(ch) && idx < len) {
            numericCount++;
            idx++;
            if (idx < len) {
              ch = input.charAt(idx);
            }
          }
          if (numericCount >= 13) {
            highLevel.append('\u0386');
            encodeNumeric(input, p, numericCount, highLevel);
            p += numericCount;
            textSubMode = 0;
            encodingMode = 2;
            continue;
          }

          // consecutive text characters starting at p, stopping before a run of 13 digits
          int textCount;
          int textIdx = p;
          while (true) {
            if (textIdx < len) {
              char textCh = input.charAt(textIdx);
              int digits = 0;
              // A digit run shorter than 13 is absorbed into the text run, and only 13 or more
              // digits end it, leaving textCount just before them; for example, 'AB' followed by
              // 13 digits gives 2.
              while (digits < 13 && isDigit(textCh) && textIdx < len) {
                digits++;
                textIdx++;
                if (textIdx < len) {
                  textCh = input.charAt(textIdx);
                }
              }
              if (digits >= 13) {
                textCount = textIdx - p - digits;
                break;
              }
              if (digits > 0) {
                continue;
              }
              char current = input.charAt(textIdx);
              // Only tab, LF, CR and printable ASCII count as text, which also keeps encodeText's
              // 128-entry lookups in range.
              if (current == '\t' || current == '\n' || current == '\r' || (current >= ' ' && current <= '~')) {
                textIdx++;
                continue;
              }
            }
            textCount = textIdx - p;
            break;
          }

          // A text run under 5 characters is sent as bytes unless the whole input is digits; for
          // example, 'ABC' alone goes through byte compaction, while '12345' alone stays text.
          if (textCount < 5 && numericCount != len) {
            // consecutive binary characters starting at p, stopping before a run of 13 digits
            CharsetEncoder encoder = effectiveCharset.newEncoder();
            int byteIdx;
            // The byte run extends, text included, to the end of the input or to the next run of
            // 13 digits. Any character the charset cannot encode aborts with WriterException.
            for (byteIdx = p; byteIdx < len; byteIdx++) {
              char byteCh = input.charAt(byteIdx);
              int digits = 0;
              while (digits < 13 && isDigit(byteCh)) {
                digits++;
                int next = byteIdx + digits;
                if (next >= len) {
                  break;
                }
                byteCh = input.charAt(next);
              }
              if (digits >= 13) {
                break;
              }
              char current = input.charAt(byteIdx);
              if (!encoder.canEncode(current)) {
                throw new WriterException("Non-encodable character detected: " + current + " (Unicode: " + ((int) current) + ")");
              }
            }
            int byteCount = byteIdx - p;
            if (byteCount == 0) {
              byteCount = 1;
            }
            int end = p + byteCount;
            byte[] segmentBytes = input.substring(p, end).getBytes(effectiveCharset);
            // A single byte from text mode takes the latch-0 path of encodeBytes and keeps text
            // mode and submode, so the following text needs no new text latch. Longer segments, or
            // any segment outside text mode, switch the mode to byte.
            if (segmentBytes.length == 1 && encodingMode == 0) {
              encodeBytes(segmentBytes, 0, 1, 0, highLevel);
            } else {
              encodeBytes(segmentBytes, 0, segmentBytes.length, encodingMode, highLevel);
              encodingMode = 1;
              textSubMode = 0;
            }
            p = end;
            continue;
          }

          // Leaving numeric or byte mode needs a text latch, after which text restarts in submode
          // 0.
          if (encodingMode != 0) {
            // text latch
            highLevel.append('\u0384');
            encodingMode = 0;
            textSubMode = 0;
          }
          textSubMode = encodeText(input, p, textCount, highLevel, textSubMode);
          p += textCount;
        }
    }

    return highLevel.toString();
  }

  public static boolean isDigit(char ch) {
    return ch >= '0' && ch <= '9';
  }

  public static boolean isLowerAlpha(char ch) {
    return ch == ' ' || ch >= 'a' && ch <= 'z';
  }

  public static boolean isUpperAlpha(char ch) {
    return ch == ' ' || ch >= 'A' && ch <= 'Z';
  }

  public static boolean isMixedChar(char ch) {
    return upperIndex[ch] != -1;
  }

  // submodes: 0 = upper, 1 = lower, 2 = mixed, other = punctuation
  public static int encodeText(CharSequence msg,
                               int startPos,
                               int count,
                               StringBuilder sb,
                               int initialSubmode) {
    // Sub-codes are collected in tmp and packed afterwards. count must be at least 1, because the
    // first character is read before count is checked.
    StringBuilder tmp = new StringBuilder(count);
    int submode = initialSubmode;
    int idx = 0;
loop:
    while (true) {
      char ch = msg.charAt(startPos + idx);
      switch (submode) {
        case 0:
          if (isUpperAlpha(ch)) {
            if (ch == ' ') {
              // In upper and lower, space is sub-code 26 and letters map to 0..25; for example,
              // 'C' is 67 - 65 = 2.
              tmp.append((char) 26);
            } else {
              tmp.append((char) (ch - 65));
            }
          } else {
            if (isLowerAlpha(ch)) {
              submode = 1;
              tmp.append((char) 27);
              // continue loop handles the same character again in the new submode, because idx
              // only advances at the bottom of the loop.
              continue loop;
            } else if (isMixedChar(ch)) {
              submode = 2;
              tmp.append((char) 28);
              continue loop;
            } else {
              tmp.append((char) 29);
              tmp.append((char) mixedIndex[ch]);
            }
          }
          break;
        case 1:
          if (isLowerAlpha(ch)) {
            if (ch == ' ') {
              tmp.append((char) 26);
            } else {
              tmp.append((char) (ch - 97));
            }
          } else {
            if (isUpperAlpha(ch)) {
              tmp.append((char) 27);
              tmp.append((char) (ch - 65));
            } else {
              if (isMixedChar(ch)) {
                submode = 2;
                tmp.append((char) 28);
                continue loop;
              } else {
                tmp.append((char) 29);
                tmp.append((char) mixedIndex[ch]);
              }
            }
          }
          break;
        case 2:
          if (isMixedChar(ch)) {
            tmp.append((char) upperIndex[ch]);
          } else if (isUpperAlpha(ch)) {
            submode = 0;
            tmp.append((char) 28);
            continue loop;
          } else if (isLowerAlpha(ch)) {
            submode = 1;
            tmp.append((char) 27);
            continue loop;
          } else {
            // Sub-code 25 latches into the punctuation submode only when the next character also
            // has a mixedIndex entry. A single such character uses the one-shot 29 form instead.
            if (startPos + idx + 1 < count && mixedIndex[msg.charAt(startPos + idx + 1)] != -1) {
              submode = 3;
              tmp.append((char) 25);
              continue loop;
            }
            tmp.append((char) 29);
            tmp.append((char) mixedIndex[ch]);
          }
          break;
        default:
          if (mixedIndex[ch] != -1) {
            tmp.append((char) mixedIndex[ch]);
          } else {
            submode = 0;
            tmp.append((char) 29);
            continue loop;
          }
          break;
      }
      idx++;
      if (idx >= count) {
        break;
      }
    }

    // pack pairs of sub-codes into codewords
    char h = 0;
    int len = tmp.length();
    // Each pair becomes first * 30 + second, and an odd leftover is padded with 29; for example,
    // sub-codes 1, 2, 3 give 32 and 119.
    for (int i = 0; i < len; i++) {
      boolean odd = (i % 2) != 0;
      if (odd) {
        h = (char) ((h * 30) + tmp.charAt(i));
        sb.append((char) h);
      } else {
        h = tmp.charAt(i);
      }
    }
    if ((len % 2) != 0) {
      sb.append((char) ((h * 30) + 29));
    }
    return submode;
  }

  public static void encodeBytes(byte[] msg,
                                 int startPos,
                                 int count,
                                 int latch,
                                 StringBuilder sb) {
    // The first codeword marks the byte segment: one form for a single byte with latch 0, one when
    // count is a multiple of 6, and another otherwise.
    if (count == 1 && latch == 0) {
      sb.append('\u0391');
    } else if (count % 6 == 0) {
      sb.append('\u039c');
    } else {
      sb.append('\u0385');
    }

    int idx = startPos;

    // groups of 6 bytes become 5 base-900 codewords
    if (count >= 6) {
      char[] chars = new char[5];
      // Each full group of 6 bytes is read as a 48-bit number and written as 5 base-900 digits,
      // most significant first. Because 900^5 exceeds 2^48, five digits always suffice.
      while (startPos + count - idx >= 6) {
        long t = 0;
        for (int i = 0; i < 6; i++) {
          t <<= 8;
          t += msg[idx + i] & 0xff;
        }
        for (int i = 0; i < 5; i++) {
          chars[i] = (char) (t % 900);
          t /= 900;
        }
        for (int i = chars.length - 1; i >= 0; i--) {
          sb.append(chars[i]);
        }
        idx += 6;
      }
    }

    // Leftover bytes, fewer than 6, are written one codeword each; for example, 8 bytes give 5
    // codewords plus 2.
    for (int i = idx; i < startPos + count; i++) {
      int ch = msg[i] & 0xff;
      sb.append((char) ch);
    }
  }

  public static void encodeNumeric(String msg, int startPos, int count, StringBuilder sb) {
    int idx = 0;
    StringBuilder tmp = new StringBuilder(count / 3 + 1);
    BigInteger num900 = BigInteger.valueOf(900);
    BigInteger num0 = BigInteger.valueOf(0);
    while (idx < count) {
      tmp.setLength(0);
      // Digits go in chunks of at most 44; for example, 100 digits are split as 44, 44 and 12.
      int len = Math.min(44, count - idx);
      // The leading '1' keeps leading zeros from vanishing in the BigInteger; for example, '123'
      // becomes 1123 = 1 * 900 + 223, written as 1 then 223.
      String part = '1' + msg.substring(startPos + idx, startPos + idx + len);
      BigInteger bigint = new BigInteger(part);
      // The do-while emits at least one codeword. tmp collects the least significant digit first,
      // so it is reversed when copied out.
      do {
        tmp.append((char) bigint.mod(num900).intValue());
        bigint = bigint.divide(num900);
      } while (!bigint.equals(num0));

      for (int i = tmp.length() - 1; i >= 0; i--) {
        sb.append(tmp.charAt(i));
      }
      idx += len;
    }
  }

}
