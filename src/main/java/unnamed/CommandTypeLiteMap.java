package unnamed;

import cn.sooying.im.netty.MessageBase;

import com.google.protobuf.Internal;

/**
 * Looks up {@code CommandType} values by number.
 */
public final class CommandTypeLiteMap implements Internal.EnumLiteMap {
    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        // forNumber gives null for numbers with no matching constant.
        return MessageBase.Message.CommandType.forNumber(number);
    }
}
