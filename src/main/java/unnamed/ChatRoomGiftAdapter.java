/*
 * Fills and animates the gift banner views that a RewardLayout shows in the chat room, with each
 * GiftIdentify cast to GiftBean. onInit writes the sender, gift name, icon and amount into a view
 * and seeds the bean's running count. checkUnique treats two beans with the same id as one combo,
 * and generateBean gives the layout a cloned bean. On each combo hit, onUpdate adds the old bean's
 * send size to the count that onInit or an earlier update stored on that bean, shows the total and
 * pops the gift picture.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.sy.common.anim.AnimUtils;
import com.sy.common.anim.NumAnim;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.mvp.model.bean.GiftIdentify;
import com.sy.common.view.widget.RewardLayout;
import com.sy.common.view.widget.StrokeTextView;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.view.widget.CircleImageView;
import com.sy.zegochat.R;
import com.sy.zegochat.ui.ChatRoomActivity;

/**
 * 礼物动画适配器
 */
public class ChatRoomGiftAdapter implements RewardLayout.GiftAdapter {
    /**
     * Activity that supplies the context for the entry and exit animations.
     */
    public final ChatRoomActivity mActivity;

    public ChatRoomGiftAdapter(ChatRoomActivity chatRoomActivity) {
        this.mActivity = chatRoomActivity;
    }

    /**
     * Every argument must be a GiftBean, or the cast throws ClassCastException.
     */
    @Override
    public View onInit(View v, GiftIdentify giftIdentify) {
        //礼物动画view初始化 设置view 的内容

        GiftBean giftBean = (GiftBean) giftIdentify;

        CircleImageView ivSendHeader = v.findViewById(R.id.iv_sendgift_header);
        TextView tvSendNickName = v.findViewById(R.id.tv_sender_nickname);
        TextView tvSendGiftName = v.findViewById(R.id.tv_send_giftname);
        ImageView ivGiftPic = v.findViewById(R.id.iv_gift_pic);
        StrokeTextView strokeTextView = v.findViewById(R.id.tv_gift_num);

        // A non-empty avatar URL is loaded; otherwise a default drawable is picked by gender.
        if (StringHelper.isNotEmpty(giftBean.getSenderHeader())) {//设置头像
            GlideHelper.loadImageFromUrl(giftBean.getSenderHeader(), ivSendHeader);
        } else {
            // Only gender 1 gets the male default; any other value, including unset ones, gets the
            // female default.
            if (giftBean.getSenderGender() == 1) {
                GlideHelper.loadImageFromRes(R.drawable.ic_default_male, ivSendHeader);
            } else {
                GlideHelper.loadImageFromRes(R.drawable.ic_default_female, ivSendHeader);
            }
        }

        if (StringHelper.isNotEmpty(giftBean.getSenderNickname())) {
            tvSendNickName.setText(giftBean.getSenderNickname());
        } else {
            // An empty nickname gives blank text.
            tvSendNickName.setText("");
        }

        if (StringHelper.isNotEmpty(giftBean.getName())) {
            // The gift name is put into a format string resource, so the label reads as a full
            // phrase and not just the name.
            tvSendGiftName.setText(StringHelper.ls(R.string.str_send_gift_format, giftBean.getName()));
        } else {
            tvSendGiftName.setText("");
        }

        GlideHelper.loadImageFromUrl(giftBean.getIcon(), ivGiftPic);
        strokeTextView.setText(String.valueOf(giftBean.getTheSendGiftSize()));
        // Seeds the running count that onUpdate adds to, e.g. a first send of 3 shows 3 and stores
        // 3.
        giftBean.setTheGiftCount(giftBean.getTheSendGiftSize());
        return v;
    }

    @Override
    public AnimationSet outAnim() {
        //礼物动画退出效果
        return AnimUtils.getOutAnimation(mActivity);
    }

    @Override
    public void addAnim(View view) {
        StrokeTextView mStrokeTextView = view.findViewById(R.id.tv_gift_num);
        ImageView iv = view.findViewById(R.id.iv_gift_pic);

        ObjectAnimator transX = ObjectAnimator.ofFloat(view, "translationX",
                -view.getWidth() * 1.0f - 0,
                ConvertUtils.dp2px(17.0f));
        transX.setDuration(500);

        // Two separate instances are made so the whole view and the picture each run their own
        // copy of the entry animation.
        Animation outAnim = AnimUtils.getInAnimation(mActivity);
        Animation picAnim = AnimUtils.getInAnimation(mActivity);

        final NumAnim animator = new NumAnim();
        outAnim.setStartTime(500);
        // The listener gets the count view, a new NumAnim and the picture, so the work after the
        // entry animation is left to it.
        outAnim.setAnimationListener(new NumAnimationListener(this, mStrokeTextView, animator, iv));

        view.startAnimation(outAnim);//出现效果
        iv.startAnimation(picAnim);

    }

    @Override
    public boolean checkUnique(GiftIdentify giftIdentify1, GiftIdentify giftIdentify2) {
        //返回是否连击
        GiftBean bean1 = (GiftBean) giftIdentify1;
        GiftBean bean2 = (GiftBean) giftIdentify2;
        // Beans with equal ids are treated as one combo, so their counts add up in one banner.
        if (bean1.getId() == bean2.getId()) {
            return true;
        }
        return false;
    }

    @Override
    public GiftIdentify generateBean(GiftIdentify giftIdentify) {
        GiftBean bean = (GiftBean) giftIdentify;
        GiftBean giftBean = null;
        try {
            // A clone gives the layout its own bean, so count changes on it don't touch the
            // caller's bean.
            giftBean = (GiftBean) bean.clone();
        } catch (CloneNotSupportedException ex) {
            // If cloning fails, the stack trace is printed and null is returned to the layout.
            ex.printStackTrace();
        }
        return giftBean;
    }

    @Override
    public void onComboEnd(GiftIdentify giftIdentify) {
        //礼物连击数暂时没有处理
    }

    @Override
    public void onKickEnd(GiftIdentify giftIdentify) {
        //被踢掉，然后可以记录这个事件
    }

    @Override
    public View onUpdate(View view, GiftIdentify giftIdentify1, GiftIdentify giftIdentify2) {
        //这里每次刷新，因为数量增加，所以更新礼物数量的页面
        GiftBean giftBean1 = (GiftBean) giftIdentify1; //老的
        GiftBean giftBean2 = (GiftBean) giftIdentify2; //新的
        ImageView ivGiftPic = view.findViewById(R.id.iv_gift_pic);
        StrokeTextView strokeTextView = view.findViewById(R.id.tv_gift_num);
        int originSize = giftBean1.getTheGiftCount();
        // The new total is the old bean's stored count plus its send size, e.g. stored 3 and send
        // size 2 give 5.
        int lastSize = originSize + giftBean1.getTheSendGiftSize();
        strokeTextView.setText(String.valueOf(lastSize));//刷新数量
        GlideHelper.loadImageFromUrl(giftBean1.getIcon(), ivGiftPic);

        // The picture shrinks from 1.6x to 1x over 400 ms, and the overshoot dips it below 1x
        // before it settles.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivGiftPic, "scaleX", 1.6f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivGiftPic, "scaleY", 1.6f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();

        // Storing the total back on the old bean makes the next update add on to 5 rather than to
        // the first amount.
        giftBean1.setTheGiftCount(lastSize);//老的数量更新
        return view;
    }


}
