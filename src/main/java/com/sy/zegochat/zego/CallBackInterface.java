/*
 * Callback contract with two no-argument methods, one for success and one for failure.
 */
package com.sy.zegochat.zego;

public interface CallBackInterface {

    void succ();
    void fail();
}
