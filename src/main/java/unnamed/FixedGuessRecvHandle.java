/*
 * A receive-buffer handle for HTTP/2 stream channels whose size guess is fixed at 1024 bytes.
 */
package unnamed;

import io.netty.channel.DefaultMaxMessagesRecvByteBufAllocator;
import io.netty.handler.codec.http2.Http2MultiplexCodec;

/**
 * DefaultMaxMessagesRecvByteBufAllocator.MaxMessageHandle 自定义实现，设置了固定的预估大小 1024.
 *
 */
public class FixedGuessRecvHandle extends DefaultMaxMessagesRecvByteBufAllocator.MaxMessageHandle {
    public FixedGuessRecvHandle(Http2MultiplexCodec.Http2StreamChannelRecvByteBufAllocator allocator) {
        // The qualified allocator.super() call supplies the enclosing allocator instance that the
        // inner MaxMessageHandle class needs.
        allocator.super();
    }

    /**
     * 固定返回 1024 字节的预估缓冲区大小
     * @return 预估大小
     */
    @Override
    public int guess() {
        return 1024;
    }
}
