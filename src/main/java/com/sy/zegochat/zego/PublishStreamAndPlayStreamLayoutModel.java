/*
 * Places video streams into two LinearLayout containers from the chat activity, and tracks which
 * stream and TextureView each container holds. The per-container state lives in an
 * insertion-ordered map that the constructor fills. addStreamToViewInLayout claims the first free
 * container. removeStreamToViewInLayout frees one container, and removeAllStreamToViewInLayout
 * frees all of them. toggleAfterBefore swaps the views shown in two containers and does not change
 * the map's records.
 */
package com.sy.zegochat.zego;

import android.os.Build;
import android.util.Log;
import android.view.TextureView;
import android.widget.LinearLayout;

import com.sy.helper.GlobalCtxHelper;
import com.sy.utils.DisplayUtil;
import com.sy.utils.KLog;
import com.sy.zegochat.R;
import com.sy.zegochat.faceunity.utils.TextureVideoViewOutlineProvider;
import com.sy.zegochat.ui.ChatRoomActivity;

import java.util.LinkedHashMap;

public class PublishStreamAndPlayStreamLayoutModel {

    /**
     * Record for one container: whether it is taken, which stream id it holds ("" when free), and
     * the view placed in it.
     */
    class StreamidAndViewFlag{
        public Boolean layoutHasViewFlag = false;//布局中是否已有视图
        public String streamid = "";
        public TextureView renderView = null;
    }

    /**
     * Insertion order sets the search order, so afterView is always tried before befroreView when
     * a stream is assigned.
     */
    public LinkedHashMap<LinearLayout, StreamidAndViewFlag> linearLayoutHasViewLinkedHashMap = new LinkedHashMap<>();

    public ChatRoomActivity mChatRoomActivity;
    public PublishStreamAndPlayStreamLayoutModel(ChatRoomActivity activity) {
        mChatRoomActivity = activity;
        StreamidAndViewFlag streamidAndViewFlag1 = new StreamidAndViewFlag();

        linearLayoutHasViewLinkedHashMap.put(activity.findViewById(R.id.afterView),streamidAndViewFlag1);

        StreamidAndViewFlag streamidAndViewFlag2 = new StreamidAndViewFlag();
        linearLayoutHasViewLinkedHashMap.put(activity.findViewById(R.id.befroreView),streamidAndViewFlag2);
    }


    /**
     * Returns the view of the first free container, or null when both are taken. Stream ids are
     * not checked for duplicates. For example, the first call takes afterView, the second takes
     * befroreView, and a third returns null.
     */
    public TextureView addStreamToViewInLayout(String streamid)
    {
        TextureView textureViewRender;
        // layoutHasViewFlag 用来记录布局是否被使用
        for(LinearLayout linearLayout : linearLayoutHasViewLinkedHashMap.keySet()){
            if(linearLayoutHasViewLinkedHashMap.get(linearLayout).layoutHasViewFlag){
            }else{
                // Reuses a TextureView that is already the first child, so a second view is not
                // created in the same container.
                if(linearLayout.getChildCount() > 0 && linearLayout.getChildAt(0) instanceof TextureView)
                {
                    KLog.printLog(Log.WARN,"=======111======>","有textureview不必要重新创建");
                    textureViewRender = (TextureView)(linearLayout.getChildAt(0));
                    linearLayoutHasViewLinkedHashMap.get(linearLayout).renderView = (TextureView)(linearLayout.getChildAt(0));
                }
                else
                {
                    textureViewRender = new TextureView(mChatRoomActivity);
                    linearLayoutHasViewLinkedHashMap.get(linearLayout).renderView = textureViewRender;
                }

                linearLayoutHasViewLinkedHashMap.get(linearLayout).layoutHasViewFlag = true;//此布局已经有视图了
                linearLayoutHasViewLinkedHashMap.get(linearLayout).streamid = streamid;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // The view is only attached when the container is empty. If the container holds a
                // child that is not a TextureView, a new view is returned but never added.
                if (linearLayout.getChildCount() <=0 && textureViewRender != null) {
                    linearLayout.addView(textureViewRender, layoutParams);
                }else{
                    KLog.printLog(Log.WARN,"=======111======>","有textureview不必要重新添加到linearLayout");
                }

                return textureViewRender;
            }
        }
        return null;
    }

    /**
     * Frees every taken container by detaching its recorded view and resetting its record to the
     * empty state.
     */
    public void removeAllStreamToViewInLayout(){
        if(null != linearLayoutHasViewLinkedHashMap && linearLayoutHasViewLinkedHashMap.size() > 0){
            for(LinearLayout linearLayout : linearLayoutHasViewLinkedHashMap.keySet()){
                if(linearLayoutHasViewLinkedHashMap.get(linearLayout).layoutHasViewFlag) {//从此布局删除视图
                    linearLayout.removeView(linearLayoutHasViewLinkedHashMap.get(linearLayout).renderView);
                    linearLayoutHasViewLinkedHashMap.get(linearLayout).renderView = null;
                    linearLayoutHasViewLinkedHashMap.get(linearLayout).streamid = "";
                    linearLayoutHasViewLinkedHashMap.get(linearLayout).layoutHasViewFlag = false;
                }
            }
        }
    }

    /**
     * Matches on the recorded stream id. A null argument never matches, because equals(null)
     * returns false.
     */
    public void removeStreamToViewInLayout(String streamid) {

        for(LinearLayout linearLayout : linearLayoutHasViewLinkedHashMap.keySet()){
            if(linearLayoutHasViewLinkedHashMap.get(linearLayout).streamid.equals(streamid)){
                linearLayout.removeView(linearLayoutHasViewLinkedHashMap.get(linearLayout).renderView);
                linearLayoutHasViewLinkedHashMap.get(linearLayout).renderView = null;
                linearLayoutHasViewLinkedHashMap.get(linearLayout).streamid = "";
                linearLayoutHasViewLinkedHashMap.get(linearLayout).layoutHasViewFlag = false;
                // Stops at the first match, so if the same id fills both containers, only the
                // afterView one is freed.
                break;
            }
        }
    }

    /**
     * Each provider is created on the first swap that needs it and reused after that.
     */
    public TextureVideoViewOutlineProvider textureVideoViewOutlineProvider1;
    public TextureVideoViewOutlineProvider textureVideoViewOutlineProvider2;

    /**
     * Casts each first child to TextureView, so a container whose first child has another type
     * throws ClassCastException.
     */
    public void toggleAfterBefore(LinearLayout layout1,LinearLayout layout2) {

        TextureView oldTextureView1 = layout1.getChildCount() > 0 ? (TextureView)layout1.getChildAt(0) : null;
        TextureView oldTextureView2 = layout2.getChildCount() > 0 ? (TextureView)layout2.getChildAt(0) : null;

        // Both containers are emptied before re-adding, because a View may have only one parent
        // and addView on a view that is still attached throws IllegalStateException.
        layout1.removeAllViews();
        layout2.removeAllViews();

        //交换两个布局中的 TextureView
        if(oldTextureView2 != null){

            // setOutlineProvider and setClipToOutline are only available from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                if(textureVideoViewOutlineProvider1 ==null){
                    // The view moved into layout1 gets a provider built from 0 dp converted to
                    // pixels. The view moved into layout2 gets one built from 10 dp.
                    textureVideoViewOutlineProvider1 = new TextureVideoViewOutlineProvider(DisplayUtil.dip2px(GlobalCtxHelper.application, 0.0F));
                }
                oldTextureView2.setOutlineProvider(textureVideoViewOutlineProvider1);
                oldTextureView2.setClipToOutline(true);
            }
            layout1.addView(oldTextureView2);

        }
        if(oldTextureView1 != null){
            if (Build.VERSION.SDK_INT >= 21) {
                if(textureVideoViewOutlineProvider2 ==null){
                    textureVideoViewOutlineProvider2 = new TextureVideoViewOutlineProvider(DisplayUtil.dip2px(GlobalCtxHelper.application, 10.0F));
                }
                oldTextureView1.setOutlineProvider(textureVideoViewOutlineProvider2);
                oldTextureView1.setClipToOutline(true);
             }
             layout2.addView(oldTextureView1);
        }
    }
}
