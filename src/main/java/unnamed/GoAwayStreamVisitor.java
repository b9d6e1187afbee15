/*
 * Visits HTTP/2 streams for a GOAWAY frame. A stream whose id is above the frame's last stream id
 * and valid for the local endpoint gets a retained duplicate of the frame, fired as a user event
 * on its child channel's pipeline.
 */
package unnamed;

import io.netty.handler.codec.http2.Http2FrameStream;
import io.netty.handler.codec.http2.Http2FrameStreamVisitor;
import io.netty.handler.codec.http2.Http2GoAwayFrame;
import io.netty.handler.codec.http2.Http2MultiplexCodec;

public class GoAwayStreamVisitor implements Http2FrameStreamVisitor {
	public final Http2MultiplexCodec codec;
	public final Http2GoAwayFrame goAwayFrame;

	public GoAwayStreamVisitor(Http2MultiplexCodec codec, Http2GoAwayFrame goAwayFrame) {
		this.codec = codec;
		this.goAwayFrame = goAwayFrame;
	}

	public boolean visit(Http2FrameStream stream) {
		int streamId = stream.id();
		Http2MultiplexCodec.DefaultHttp2StreamChannel childChannel = ((Http2MultiplexCodec.Http2MultiplexCodecStream) stream).channel;
		// For example, with lastStreamId 5, stream 7 is notified if it is locally valid, but
		// stream 3 is not.
		if (streamId > this.goAwayFrame.lastStreamId() && this.codec.connection().local().isValidStreamId(streamId)) {
			// Each child gets its own retained duplicate, so one child releasing its copy does not
			// free the frame for the others.
			childChannel.pipeline.fireUserEventTriggered(this.goAwayFrame.retainedDuplicate());
		}

		// Returning true keeps the traversal going over every stream.
		return true;
	}
}
