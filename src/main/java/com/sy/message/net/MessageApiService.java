/*
 * Declares an empty interface in the message networking package, with no methods.
 */
package com.sy.message.net;

public interface MessageApiService {
}
