package unnamed;

import com.google.protobuf.Message;
import com.google.protobuf.RpcCallback;

/**
 * An {@link RpcCallback} that is constructed with an expected return type and returns a copy if the
 * returned message cannot be dynamically cast to the expected type.
 */
public final class MessageCastCallback implements RpcCallback {
  public final Class targetClass;
  public final Message prototype;
  public final RpcCallback delegate;

  public MessageCastCallback(Class targetClass, Message prototype, RpcCallback delegate) {
    this.targetClass = targetClass;
    this.prototype = prototype;
    this.delegate = delegate;
  }

  /**
   * A message that already is of targetClass is passed on unchanged. Any other is copied into a
   * new message of the prototype's type before it reaches the delegate.
   */
  @Override
  public void run(Object obj) {
    Message message = (Message) obj;
    Message castedMessage;
    try {
      castedMessage = (Message) targetClass.cast(message);
    } catch (ClassCastException e) {
      castedMessage = prototype.newBuilderForType().mergeFrom(message).build();
    }
    delegate.run(castedMessage);
  }
}
