/*
 * Adapts an Http2StreamVisitor to an Http2FrameStreamVisitor. For each Http2Stream it reads the
 * Http2FrameStream stored as a stream property under the key from Http2FrameCodec.a(codec) and
 * passes it to the wrapped visitor.
 */
package unnamed;

import io.netty.handler.codec.http2.Http2FrameCodec;
import io.netty.handler.codec.http2.Http2FrameStream;
import io.netty.handler.codec.http2.Http2FrameStreamVisitor;
import io.netty.handler.codec.http2.Http2Stream;
import io.netty.handler.codec.http2.Http2StreamVisitor;

public class Http2StreamVisitorAdapter implements Http2StreamVisitor {
    public final Http2FrameCodec codec;
    public final Http2FrameStreamVisitor visitor;

    public Http2StreamVisitorAdapter(Http2FrameCodec codec, Http2FrameStreamVisitor visitor) {
        this.codec = codec;
        this.visitor = visitor;
    }

    @Override
    public boolean visit(Http2Stream stream) {
        try {
            return visitor.visit((Http2FrameStream) stream.getProperty(Http2FrameCodec.a(codec)));
        } catch (Throwable cause) {
            codec.onError(Http2FrameCodec.b(codec), false, cause);
            return false;
        }
    }
}
