/*
 * Callback that takes no arguments and returns nothing; callers run it through invoke().
 */
package com.sy.listener.function;

public interface Function {

    void invoke();
}
