package com.sy.listener.function;

/**
 * 一个参数的接口回调
 * @param <T>
 */
public interface Function1<T>  {

    /**
     * Called once per event with the given value, which may be null.
     */
    void invoke(T t);
}
