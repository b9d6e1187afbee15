/*
 * A NullPointerException subtype that only forwards its message upward.
 */
package com.sy.net.exception;

/**
 * 接口函数未被注册异常
 */
public class FunctionNullException extends NullPointerException{
    public FunctionNullException(String message){
        super(message);
    }
}
