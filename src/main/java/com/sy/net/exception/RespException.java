/*
 * Unchecked exception pairing a numeric error code with a message. msg starts equal to
 * getMessage(), but the setters change only the fields, so getMessage() keeps the constructor
 * value.
 */
package com.sy.net.exception;

public class RespException extends RuntimeException{

    /**
     * 错误码
     */
    public int errCode;
    /**
     * 错误信息
     */
    public String msg;

    public RespException(int errCode, String msg){
        super(msg);
        this.errCode = errCode;
        this.msg = msg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
