package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.Version;

/**
 * （解析二维码）
 */
public final class BitMatrixParser {

  public final BitMatrix matrix;//源矩阵
  public boolean mirrored;//矩阵是否发生翻转

  // 格式  一些二维码设置中的全局数据
  public FormatInformation formatInfo;

  // 版本  二维码的版本号
  public Version version;

  /**
   * @param matrix {@link BitMatrix} to parse
   * @throws FormatException if dimension is not >= 21 and 1 mod 4
   */
  public BitMatrixParser(BitMatrix matrix) throws FormatException {
    int dimension = matrix.getHeight();//基线数
    //要求基线最小为21，并且模4余1
    if (dimension < 21 || (dimension & 0x03) != 1) {
      throw FormatException.getFormatInstance();
    }
    this.matrix = matrix;
  }

  /**
   * <p>Reads format information from one of its two locations within the QR Code.</p>
   *
   * @return {@link FormatInformation} encapsulating the QR Code's format info
   * @throws FormatException if both format information locations cannot be parsed as
   * the valid encoding of format information
   */
  public FormatInformation readFormatInfo() throws FormatException {

    // The first successful result is cached. Later calls return it without reading the matrix
    // again.
    if (formatInfo != null) {//缓存中存在，直接获取
      return formatInfo;
    }

    // Bits are shifted in most significant first. Each copy yields 15 bits: 6 + 3 + 6 here.
    int formatInfoBits1 = 0;
    // Read top-left format info bits
    for (int i = 0; i < 6; i++) {
      formatInfoBits1 = readBit(i, 8, formatInfoBits1);//读取bit位
    }
    // .. and skip a bit in the timing pattern ...
    formatInfoBits1 = readBit(7, 8, formatInfoBits1);
    // The corner module (8,8), then (8,7), with row 6 skipped as the timing pattern.
    formatInfoBits1 = readBit(8, 8, formatInfoBits1);
    formatInfoBits1 = readBit(8, 7, formatInfoBits1);
    // Read the top-left format info bits
    for (int j = 5; j >= 0; j--) {
      formatInfoBits1 = readBit(8, j, formatInfoBits1);
    }

    // Read the remaining  format info bits
    int dimension = matrix.getHeight();
    int formatInfoBits2 = 0;
    // Second copy: 7 bits down column 8, then 8 bits along row 8. For height 21 that is y =
    // 20..14, then x = 13..20.
    int jMin = dimension - 7;
    for (int j = dimension - 1; j >= jMin; j--) {
      formatInfoBits2 = readBit(8, j, formatInfoBits2);
    }
    for (int i = dimension - 8; i < dimension; i++) {
      formatInfoBits2 = readBit(i, 8, formatInfoBits2);
    }

    FormatInformation parsed = FormatInformation.a(formatInfoBits1, formatInfoBits2);//确定格式信息
    //未能确定时，异或格式信息掩码后再试一次
    formatInfo = parsed == null
        ? FormatInformation.a(formatInfoBits1 ^ 0x5412, formatInfoBits2 ^ 0x5412)
        : parsed;
    if (formatInfo != null) {
      return formatInfo;
    }

    //没有读出格式信息
    throw FormatException.getFormatInstance();
  }

  /**
   * <p>Reads version information from one of its two locations within the QR Code.</p>
   *
   * @return {@link Version} encapsulating the QR Code's version
   */
  public Version readVersion() throws FormatException {
    if (version != null) {//缓存中存在，直接返回
      return version;
    }

    int dimension = matrix.getHeight();//基线数

    //只有Version7或更大才能包含版本信息
    //所以可以直接根据基线数算出版本号
    int provisionalVersion = (dimension - 17) >> 2;
    // Versions up to 6 come from the size alone, and that result is not stored in version.
    if (provisionalVersion <= 6) {
      return Version.getVersionForNumber(provisionalVersion);
    }

    // Read top-right version info: 3 wide by 6 tall
    int versionBits = 0;
    // The top-right block is 3 columns by 6 rows, 18 bits. For height 45 the columns are x =
    // 36..34.
    int ijMin = dimension - 11;
    for (int j = 5; j >= 0; j--) {
      for (int i = dimension - 9; i >= ijMin; i--) {
        versionBits = readBit(i, j, versionBits);
      }
    }

    Version theParsedVersion = Version.a(versionBits);
    // A decoded version is only accepted if its size matches the matrix; otherwise the second copy
    // is tried.
    if (theParsedVersion != null && theParsedVersion.getDimensionForVersion() == dimension) {
      version = theParsedVersion;
      return theParsedVersion;
    }

    // Hmm, failed. Try bottom left: 6 wide by 3 tall
    versionBits = 0;
    // The same 18 bits with x and y swapped, for the bottom-left copy.
    for (int i = 5; i >= 0; i--) {
      for (int j = dimension - 9; j >= ijMin; j--) {
        versionBits = readBit(i, j, versionBits);
      }
    }

    theParsedVersion = Version.a(versionBits);
    if (theParsedVersion != null && theParsedVersion.getDimensionForVersion() == dimension) {
      version = theParsedVersion;
      return theParsedVersion;
    }
    throw FormatException.getFormatInstance();
  }

  /**
   * bitIndex is the value built so far, not an index. The module is appended as the new lowest
   * bit, and coordinates are swapped while mirrored.
   */
  public final int readBit(int i, int j, int bitIndex) {
    return (mirrored ? matrix.get(j, i) : matrix.get(i, j)) ? (bitIndex << 1) | 0x1 : bitIndex << 1;
  }

  /**
   * Applies the data mask of the read format information to the bit matrix once more.
   */
  public void removeDataMask() {
    // Does nothing until readFormatInfo() has succeeded.
    if (formatInfo == null) {//没有任何格式信息
      return;
    }
    DataMask dataMask = DataMask.values()[formatInfo.c];
    int dimension = matrix.getHeight();
    dataMask.a(matrix, dimension);//翻转掩码位
  }

  /** Mirror the bit matrix in order to attempt a second reading. */
  public void mirror() {//翻面
    // Transposes in place. Only pairs with y > x are visited, so each pair is swapped once and the
    // diagonal stays untouched. Flipping both differing bits swaps them.
    for (int x = 0; x < matrix.getWidth(); x++) {
      for (int y = x + 1; y < matrix.getHeight(); y++) {
        if (matrix.get(x, y) != matrix.get(y, x)) {//逆向翻转
          matrix.flip(y, x);
          matrix.flip(x, y);
        }
      }
    }
  }
}
