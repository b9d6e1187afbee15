/*
 * A Gson-mapped error payload with a message and an integer code, plus constants for the success
 * code 200, the failure code -1 and the code field's JSON key name.
 */
package com.sy.common.translate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorMessage implements Serializable {


    /**
     * Same string as the JSON key of the code field.
     */
    public static final String CODE_KEY = "code";


    @SerializedName("message")
    public String message;
    @SerializedName("code")
    public int code;

    public static final int ERROR_SUCCESS = 200;
    public static final int ERROR_FAILURE = -1;


    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
