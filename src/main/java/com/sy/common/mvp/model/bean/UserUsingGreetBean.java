/*
 * Pairs a content string with a nested UserGreetingBean, which Gson builds from the object under
 * "userGreetingBean" in the same JSON.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//用户正在使用的打招呼语音
public class UserUsingGreetBean implements Serializable {

    @SerializedName("content")
    public String content;
    /**
     * Null when that key is absent or null in the JSON, so check it before calling isReviewPassed
     * or other methods on it.
     */
    @SerializedName("userGreetingBean")
    public UserGreetingBean userGreetingBean;

    public String getContent() {
        return content;
    }

    public UserGreetingBean getUserGreetingBean() {
        return userGreetingBean;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserGreetingBean(UserGreetingBean userGreetingBean) {
        this.userGreetingBean = userGreetingBean;
    }
}
