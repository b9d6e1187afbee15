/*
 * Manages two LinearLayout slots on the chat room screen, afterView and befroreView, and hands out
 * a TextureView for each stream shown in them. Each slot maps to a StreamidAndViewFlag that
 * records whether the slot is taken, which stream owns it and its render view. Because the map is
 * a LinkedHashMap, a free afterView slot is always picked before befroreView.
 * addStreamToViewInLayout claims a slot, the two remove methods release one slot or all of them,
 * and toggleAfterBefore moves the two views between the containers with differently configured
 * outline providers.
 */
package com.sy.zegochat.zego.entitiy;

import android.os.Build;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sy.helper.GlobalCtxHelper;
import com.sy.utils.DisplayUtil;
import com.sy.utils.KLog;
import com.sy.zegochat.R;
import com.sy.zegochat.faceunity.utils.TextureVideoViewOutlineProvider;
import com.sy.zegochat.ui.ChatRoomActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PublishStreamAndPlayStreamLayoutModel {
    public ChatRoomActivity mChatRoomActivity;

    /**
     * The map field initializer has already run, so the puts work. Both views are looked up right
     * away, so the activity's layout must already contain afterView and befroreView.
     */
    public PublishStreamAndPlayStreamLayoutModel(ChatRoomActivity fragmentChatRoom) {
        mChatRoomActivity = fragmentChatRoom;
        StreamidAndViewFlag streamidAndViewFlagAfter = new StreamidAndViewFlag();
        linearLayoutHasViewLinkedHashMap.put((LinearLayout) fragmentChatRoom.findViewById(R.id.afterView), streamidAndViewFlagAfter);
        StreamidAndViewFlag streamidAndViewFlagBefroree = new StreamidAndViewFlag();
        linearLayoutHasViewLinkedHashMap.put((LinearLayout) fragmentChatRoom.findViewById(R.id.befroreView), streamidAndViewFlagBefroree);
    }
    /**
     * Per-slot state: a taken flag, the owning stream id ("" when free) and the TextureView
     * attached there.
     */
    class StreamidAndViewFlag {
        public Boolean layoutHasViewFlag = false;
        public String streamid = "";
        public TextureView renderView = null;
    }

    public ArrayList<LinearLayout> arrayListLinearLayout = new ArrayList<LinearLayout>();
    /**
     * Insertion order decides which free slot is tried first.
     */
    public LinkedHashMap<LinearLayout, StreamidAndViewFlag> linearLayoutHasViewLinkedHashMap = new LinkedHashMap<LinearLayout, StreamidAndViewFlag>();


    /**
     * Claims the first free slot for streamid and returns its TextureView. An existing TextureView
     * at child index 0 is reused; otherwise a new one is created. If both slots are taken, the
     * result is null. Stream ids are not checked for duplicates, so one id can hold both slots.
     */
    public TextureView addStreamToViewInLayout(String streamid) {
        TextureView textureView = null;
        for(LinearLayout linearLayout : linearLayoutHasViewLinkedHashMap.keySet()) {
            if(!linearLayoutHasViewLinkedHashMap.get(linearLayout).layoutHasViewFlag) {

                if(linearLayout.getChildCount() > 0 ) {
                    if(linearLayout.getChildAt(0) instanceof TextureView) {
                        // 如果已经有textureview存在
                        // 则不需要重新创建textureview
                        // 直接取得对应的textureview并且设置到对应的linearlayout
                        KLog.printLog(5, "=======111======>", "有textureview不必要重新创建");
                        textureView = ((TextureView)linearLayout.getChildAt(0));
                        linearLayoutHasViewLinkedHashMap.get(linearLayout).renderView = ((TextureView)linearLayout.getChildAt(0));
                    } else {
                        // 不存在 需要创建textureview
                        textureView = new TextureView(mChatRoomActivity);
                        linearLayoutHasViewLinkedHashMap.get(linearLayout).renderView = textureView;
                    }
                } else {
                    // 不存在 需要创建textureview
                    textureView = new TextureView(mChatRoomActivity);
                    linearLayoutHasViewLinkedHashMap.get(linearLayout).renderView = textureView;
                }


                linearLayoutHasViewLinkedHashMap.get(linearLayout).layoutHasViewFlag = true;
                linearLayoutHasViewLinkedHashMap.get(linearLayout).streamid = streamid;
                // A reused TextureView is already a child, so nothing is added. A new view is
                // attached only when the layout is empty; for example, a free, empty afterView
                // gets a MATCH_PARENT TextureView.
                if (linearLayout.getChildCount() <= 0 && textureView != null) {
                    linearLayout.addView(textureView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    KLog.printLog(5, "=======111======>", "有textureview不必要重新添加到linearLayout");
                }
                // Returning here means each call claims at most one slot.
                return textureView;
            }
        }
        // Reached only when no slot is free; textureView is still null.
        return textureView;
    }

    /**
     * Frees every taken slot: it detaches the render view, including a reused one, and resets the
     * slot. An empty map makes this a no-op.
     */
    public void removeAllStreamToViewInLayout() {
        if(linearLayoutHasViewLinkedHashMap != null && linearLayoutHasViewLinkedHashMap.size() > 0) {
            for(LinearLayout linearLayout : linearLayoutHasViewLinkedHashMap.keySet()) {
                if (linearLayoutHasViewLinkedHashMap.get(linearLayout).layoutHasViewFlag) {
                    linearLayout.removeView(linearLayoutHasViewLinkedHashMap.get(linearLayout).renderView);

                    linearLayoutHasViewLinkedHashMap.get(linearLayout).renderView = null;
                    linearLayoutHasViewLinkedHashMap.get(linearLayout).streamid = "";
                    linearLayoutHasViewLinkedHashMap.get(linearLayout).layoutHasViewFlag = false;
                }
            }
        }
    }

    /**
     * Frees only the first slot whose stream id equals the argument. A null argument never
     * matches, while "" matches a free slot, because free slots hold "".
     */
    public void removeStreamToViewInLayout(String streamid) {
        for(LinearLayout linearLayout : linearLayoutHasViewLinkedHashMap.keySet()) {
            if(linearLayoutHasViewLinkedHashMap.get(linearLayout).streamid.equals(streamid)) {
                linearLayout.removeView(linearLayoutHasViewLinkedHashMap.get(linearLayout).renderView);

                linearLayoutHasViewLinkedHashMap.get(linearLayout).renderView = null;
                linearLayoutHasViewLinkedHashMap.get(linearLayout).streamid = "";
                linearLayoutHasViewLinkedHashMap.get(linearLayout).layoutHasViewFlag = false;
                // At most one slot is freed, even if the id occupies both.
                break;
            }
        }
    }




    // |1|2| <=================> |2|1|
    // 变为
    // |2|1| <=================> |1|2|
    // 反之亦然

    public TextureVideoViewOutlineProvider textureVideoViewOutlineProvider1;
    public TextureVideoViewOutlineProvider textureVideoViewOutlineProvider2;
    /**
     * Swaps the first children of the two layouts. flbfInLayout receives flAfInLayout's view with
     * the 0 dp provider, and flAfInLayout receives flbfInLayout's view with the 10 dp provider.
     * Only the views move; the map entries keep their stream ids and render views.
     */
    public void toggleAfterBefore(LinearLayout flbfInLayout, LinearLayout flAfInLayout) {
        TextureView tvBfIn = null;
        // The cast assumes the child at index 0 is a TextureView.
        if(flbfInLayout.getChildCount() > 0) {
            tvBfIn = (TextureView) flbfInLayout.getChildAt(0);
        }
        TextureView tvAfIn = null;
        if(flAfInLayout.getChildCount() > 0) {
            tvAfIn = (TextureView) flAfInLayout.getChildAt(0);
        }
        // 移除所有的
        flbfInLayout.removeAllViews();
        flAfInLayout.removeAllViews();

        if(tvAfIn != null) {
            // 重新添加进去
            // |2|1| 1这个位置就是 跟 tvAfIn有关(不要搞混了)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Each provider is created once and reused on every later toggle.
                if (textureVideoViewOutlineProvider1 == null) {
                    textureVideoViewOutlineProvider1 = new TextureVideoViewOutlineProvider(DisplayUtil.dip2px(GlobalCtxHelper.application, 0F));
                }
                tvAfIn.setOutlineProvider(textureVideoViewOutlineProvider1);
                tvAfIn.setClipToOutline(true);
            }
            flbfInLayout.addView(tvAfIn);
        }

        if(tvBfIn != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (textureVideoViewOutlineProvider2 == null) {
                    textureVideoViewOutlineProvider2 = new TextureVideoViewOutlineProvider(DisplayUtil.dip2px(GlobalCtxHelper.application, 10F));
                }
                tvBfIn.setOutlineProvider(textureVideoViewOutlineProvider2);
                tvBfIn.setClipToOutline(true);
            }
            flAfInLayout.addView(tvBfIn);
        }
    }
}
