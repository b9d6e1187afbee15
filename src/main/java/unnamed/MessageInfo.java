/*
 * Wraps a default message instance with an info string and an object table. The constructor
 * decodes a flags integer from the info string's leading characters, and getSyntax and
 * isMessageSetWireFormat read individual flag bits.
 */
package unnamed;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ProtoSyntax;

/** A basic implementation of ProtoMessageInfo. */
public final class MessageInfo implements ProtoMessageInfo {
    public final int flags;
    public final MessageLite message;
    public final String info;
    public final Object[] objects;

    public MessageInfo(MessageLite message, String info, Object[] objects) {
        this.message = message;

        this.info = info;
        this.objects = objects;

        // A first char below 0xD800 is the whole flags value. For example, 0x0003 means proto2 and
        // message-set format.
        char c = info.charAt(0);
        int value = c;
        if (c < 0xD800) {
            this.flags = value;
            return;
        }

        // Each char at or above 0xD800 adds its low 13 bits, and the first char below 0xD800
        // supplies the top bits. For example, 0xE001 followed by 0x0002 gives 1 | (2 << 13) =
        // 16385.
        int result = value & 0x1FFF;
        int shift = 13;
        int index = 1;
        while ((c = info.charAt(index++)) >= 0xD800) {
            result |= (c & 0x1FFF) << shift;
            shift += 13;
        }

        result |= c << shift;
        this.flags = result;
    }

    @Override
    public MessageLite getDefaultInstance() {
        return message;
    }

    @Override
    public ProtoSyntax getSyntax() {
        return (flags & 0x1) == 0x1
                ? ProtoSyntax.PROTO2
                : ProtoSyntax.PROTO3;
    }

    @Override
    public boolean isMessageSetWireFormat() {
        return (flags & 0x2) == 0x2;
    }
}
