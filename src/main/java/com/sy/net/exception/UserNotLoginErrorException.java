/*
 * A RespException whose constructor hands IEventConst.EVENT_LOGOUT and the default EventBus to
 * StringConcatHelper.post, so merely creating one has that effect, whether or not it is thrown.
 */
package com.sy.net.exception;

import com.sy.event.IEventConst;
import org.greenrobot.eventbus.EventBus;

import unnamed.StringConcatHelper;

public class UserNotLoginErrorException extends RespException{

    public UserNotLoginErrorException(int errCode, String msg) {
        super(errCode, msg);
        // 通知需要登录
        StringConcatHelper.post(IEventConst.EVENT_LOGOUT, EventBus.getDefault());
    }

}
