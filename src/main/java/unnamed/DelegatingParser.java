/*
 * A protobuf parser that hands parsing to another Parser, calling a() on the stream before the
 * delegate runs and c() afterwards.
 */
package unnamed;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * 委托给另一个 Parser 的解析器，解析前后分别调用 CodedInputStream 的 a() 与 c().
 *
 */
public final class DelegatingParser extends AbstractParser {

  public final Parser delegate;

  public DelegatingParser(Parser d){
    delegate = d;
  }

  @Override
  public Object parsePartialFrom(CodedInputStream codecStream, ExtensionRegistryLite extensions)
      throws InvalidProtocolBufferException {
    // c() sits in the finally block, so it follows a() both on a normal return and when the
    // delegate throws.
    try {
      codecStream.a();
      return delegate.parsePartialFrom(codecStream, extensions);
    } finally {
      codecStream.c();
    }
  }

}
