/*
 * Holds a greeting message read from JSON: its text content and a list of GreetingBean
 * attachments. Gson leaves attachment null when the key is absent, so callers should not assume an
 * empty list.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GreetingRoBean  implements Serializable {

    @SerializedName("attachment")
    public List<GreetingBean> attachment;
    @SerializedName("content")
    public String content;

    public List<GreetingBean> getAttachment() {
        return attachment;
    }

    public String getContent() {
        return content;
    }

    public void setAttachment(List<GreetingBean> attachment) {
        this.attachment = attachment;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
