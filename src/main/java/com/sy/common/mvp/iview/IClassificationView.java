package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;

import java.io.File;

/**
 * @描述 分类图像视图模型
 */
public interface IClassificationView extends IBaseView{
    ///鉴黄结果------------分类实时鉴黄
    void classificationResult(boolean block);
    /**
     * @param index
     * @param initFile
     * @param type
     * @param errCode
     * @描述 实时截图的文件
     */
    void snapshotFile(int index, File initFile,int type,int errCode);
    /**
     * @param type
     * @param errCode
     * @描述 人脸数据上报
     */
    void faceRecognizeResult(int type,int errCode);

    /**
     * 色情直播间页面返回
     */
    void blockLive();

}
