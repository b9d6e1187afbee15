package com.sy.common.mvp.model.bean;

import com.sy.net.bean.RespResult;

/**
 * The {code, error, data} envelope as handed to an HttpJsonObserver on success.
 */
public class JsonBean<T> extends RespResult<T> {

    public JsonBean() {
    }

    public JsonBean(int code, String error, T data) {
        this.code = code;
        this.error = error;
        this.data = data;
    }
}
