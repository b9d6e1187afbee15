/*
 * Plain holder for one filter entry whose fields are public and mutable; the getters just return
 * them.
 */
package com.sy.zegochat.faceunity.entity;

/**
 * 滤镜：名字是 FaceUnity 的滤镜参数值，图标与描述用于滤镜列表
 */
public class Filter {
    public String name;
    public int iconId;
    public int descriptionId;

    public Filter(String name, int iconId, int descriptionId) {
        this.name = name;
        this.iconId = iconId;
        this.descriptionId = descriptionId;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }

    /**
     * Returns the string resource id, not the text; the panel's list passes it to
     * TextView.setText(int).
     */
    public int getDescription() {
        return descriptionId;
    }
}
