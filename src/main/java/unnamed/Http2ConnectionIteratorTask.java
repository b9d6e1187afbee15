/*
 * Captures a connection object, a stream and an iterator at construction and, when a() is invoked,
 * forwards the stream and iterator to the connection's a method; nothing is done with them before
 * that.
 */
package unnamed;

import io.netty.handler.codec.http2.DefaultHttp2Connection;

import java.util.Iterator;

public class Http2ConnectionIteratorTask implements DefaultHttp2Connection.f {

    public final DefaultHttp2Connection.a_2 connection;
    public final DefaultHttp2Connection.e stream;
    public final Iterator iterator;

    public Http2ConnectionIteratorTask(DefaultHttp2Connection.a_2 connection, DefaultHttp2Connection.e stream, Iterator iterator) {
        this.connection = connection;
        this.stream = stream;
        this.iterator = iterator;
    }

    @Override
    public void a() {
        connection.a(stream, iterator);
    }

}
