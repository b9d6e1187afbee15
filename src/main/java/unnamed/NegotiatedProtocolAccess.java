/*
 * Declares a single getter for the negotiated application protocol name.
 */
package unnamed;

public interface NegotiatedProtocolAccess {
    String getNegotiatedApplicationProtocol();
}
