/*
 * Decodes bit data as an AI (01) element followed by further AI data, building the text in a
 * StringBuilder that starts with "(01)".
 */
package unnamed;

import com.google.zxing.common.BitArray;

/**
 * 解析以 AI (01) 开头、后接其他 AI 数据的扩展条码信息.
 */
public final class Ai01Decoder extends AbstractAiDecoder {

  public Ai01Decoder(BitArray information) {
    super(information);
  }

  @Override
  public String parseInformation() {
    StringBuilder buff = StringConcat.begin("(01)");
    // The prefix length, which is 4, is passed to encodeCompressedGtin as its start offset.
    final int initSize = buff.length();
    buff.append(super.getGeneralDecoder().a(4, 4));
    encodeCompressedGtin(buff, 8, initSize);
    return super.getGeneralDecoder().a(buff, 48);
  }
}
