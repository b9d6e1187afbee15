/*
 * A byte processor that returns true for a space or tab and false for any other byte. A
 * forEachByte scan with it therefore continues over spaces and tabs and stops at the first other
 * byte, such as 'a'.
 */
package unnamed;

import io.netty.buffer.ByteBufProcessor;

/**
 * ByteBufProcessor 实现，遇到空格或制表符时返回 true.
 *
 */
public final class WhitespaceProcessor implements ByteBufProcessor {
  @Override
  public boolean process(byte value) {
    boolean iswhite;
    if(value != ' '){
        if(value != '\t'){
            iswhite = false;
        }else{
            iswhite = true;
        }
    }else{
        iswhite = true;
    }
    return iswhite;
  }

}
