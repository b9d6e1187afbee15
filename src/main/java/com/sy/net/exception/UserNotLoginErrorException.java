package com.sy.net.exception;

import org.greenrobot.eventbus.EventBus;

import unnamed.StringConcatHelper;

public class UserNotLoginErrorException extends RespException{

    public UserNotLoginErrorException(int errCode, String msg) {
        // The constructor itself posts 1001 through the default EventBus, whether or not the
        // exception is thrown.
        super(errCode, msg);
        // 通知需要登录
        StringConcatHelper.post(1001, EventBus.getDefault());
    }

}
