/*
 * Holder for a makeup item's FaceUnity handle and its point-flip flag; needFlipPoints has no
 * setter, so it is set through the public field.
 */
package com.sy.zegochat.faceunity.entity;

/**
 * 美妆：itemHandle 是绑定到美妆道具上的 FaceUnity 句柄，0 表示未加载
 */
public class Makeup {
    public int itemHandle;
    public boolean needFlipPoints;

    public int getItemHandle() {
        return itemHandle;
    }

    public void setItemHandle(int itemHandle) {
        this.itemHandle = itemHandle;
    }

    public boolean isNeedFlipPoints() {
        return needFlipPoints;
    }
}
