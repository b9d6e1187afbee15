/*
 * Draws the signed-in user's header on the mine tab and hosts two child fragments, the album and
 * the menu rows. initPresenter creates the two presenters, initView binds the header views and
 * adds the children, and initData draws the header from the stored account. Each time the tab
 * shows, the follow counts are fetched again. Results return through handleFollowInfoResult and
 * handleResult, while event-bus messages and the public refresh methods let other screens redraw
 * the header or push a new chat price and balance into the menu child.
 */
package com.sy.mine.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.sy.base.BaseLazyLoadFragment;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.mvp.iview.IAvatarInfoView;
import com.sy.common.mvp.presenter.AvatarInfoPresenter;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.FollowInfoBean;
import com.sy.mine.presenter.MinePresenter;
import com.sy.mine.view.iview.IMineView;
import com.sy.view.widget.CircleImageView;

import java.util.List;

import unnamed.MineHeaderClickListener;

/**
 * The "mine" tab: header with avatar (and its review state), nickname, id and follow counts,
 * then the own album (MineGalleryMenuFragment) and the menu rows (MineListMenuFragment).
 */
public class MineFragment extends BaseLazyLoadFragment implements IMineView, IAvatarInfoView {

    /**
     * The last account snapshot drawn. It is null until refreshUserInfo finds a stored user, and
     * forceUpdateMale replaces it.
     */
    public UserInfo userInfo;
    public View statusBarView;
    public CircleImageView portraitView;
    public TextView avatarReviewText;
    public TextView nicknameText;
    public TextView userIdText;
    public TextView editInfoText;
    public View followingLayout;
    public View followersLayout;
    public TextView followingNumText;
    public TextView followersNumText;

    public MinePresenter minePresenter;
    public AvatarInfoPresenter avatarInfoPresenter;
    public MineGalleryMenuFragment galleryFragment;
    public MineListMenuFragment menuFragment;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    /**
     * Each presenter gets this fragment as its view, so its results come back to the handle
     * methods below.
     */
    @Override
    public void initPresenter(List<BasePresenter> presenterList) {
        minePresenter = new MinePresenter(this);
        presenterList.add(minePresenter);
        avatarInfoPresenter = new AvatarInfoPresenter(this);
        presenterList.add(avatarInfoPresenter);
    }

    @Override
    public void initView(View root) {
        statusBarView = root.findViewById(R.id.view_status_bar);
        portraitView = root.findViewById(R.id.iv_portrait);
        avatarReviewText = root.findViewById(R.id.tv_avatar_review);
        nicknameText = root.findViewById(R.id.tv_nickname);
        userIdText = root.findViewById(R.id.tv_user_id);
        editInfoText = root.findViewById(R.id.tv_edit_info);
        followingLayout = root.findViewById(R.id.ll_following);
        followersLayout = root.findViewById(R.id.ll_followers);
        followingNumText = root.findViewById(R.id.tv_following_num);
        followersNumText = root.findViewById(R.id.tv_followers_num);
        setViewStatusBarHeight(statusBarView);

        // After a re-creation the child fragments are restored by the manager, so they are only
        // added when missing.
        FragmentManager manager = getChildFragmentManager();
        galleryFragment = (MineGalleryMenuFragment) manager.findFragmentById(R.id.fl_gallery);
        menuFragment = (MineListMenuFragment) manager.findFragmentById(R.id.fl_menu);
        // If either child is missing, both are created anew and replace whatever the two
        // containers hold, so after this step the two fields point at fragments committed
        // together. commitAllowingStateLoss lets the commit run even after state was saved, but
        // the commit is then lost if that state is restored.
        if (galleryFragment == null || menuFragment == null) {
            galleryFragment = MineGalleryMenuFragment.newInstance();
            menuFragment = MineListMenuFragment.newInstance();
            manager.beginTransaction()
                    .replace(R.id.fl_gallery, galleryFragment)
                    .replace(R.id.fl_menu, menuFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void initListener() {
        MineHeaderClickListener clickListener = new MineHeaderClickListener(this);
        portraitView.setOnClickListener(clickListener);
        editInfoText.setOnClickListener(clickListener);
        followingLayout.setOnClickListener(clickListener);
        followersLayout.setOnClickListener(clickListener);
    }

    @Override
    public void initData() {
        refreshUserInfo();
    }

    @Override
    public void onFragmentResume() {
        // Follow counts and the chat price change on other screens, so they are read each time the tab shows.
        minePresenter.getFollowInfo();
        // The price is read from the account store rather than from userInfo, so a price saved by
        // another screen reaches the menu. If no user is stored, nothing changes.
        UserInfo info = UserAccountManager.getInstance().getUserInfo();
        if (info != null) {
            refreshChatPrice(info.getChatPrice());
        }
    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onEventBusListener(EventMessage message) {
        if (message == null) {
            return;
        }
        switch (message.getTag()) {
            case IEventConst.EVENT_UPLOAD_HEADER_IMAGE_FINISHED:
                // The new avatar url travels with the event.
                if (message.getData() instanceof String) {
                    showAvatar((String) message.getData());
                }
                // The review state is fetched again after an upload, so the in-review label can
                // appear for the new avatar.
                avatarInfoPresenter.getAvatarInfo();
                break;
            case IEventConst.EVENT_GET_FOLLOW_INFO:
                minePresenter.getFollowInfo();
                break;
            case IEventConst.EVENT_MODIFY_NICKNAME_FINISH:
            // Nickname, region and account changes all redraw from the stored user, not from the
            // event's data.
            case IEventConst.EVENT_MODIFY_REGION_FINISH:
            case IEventConst.EVENT_REFRESH_ACCOUNT:
                refreshUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads the stored user: header, menu rows for the gender / VIP state and the avatar
     * review state. Does nothing before the views exist.
     */
    public void refreshUserInfo() {
        // A null portraitView means initView has not run yet.
        if (portraitView == null) {
            return;
        }
        userInfo = UserAccountManager.getInstance().getUserInfo();
        // At this point userInfo has already been overwritten with null, so any later showAvatar
        // call falls back to the male placeholder.
        if (userInfo == null) {
            return;
        }
        showHeader();
        updateMenu(userInfo);
        avatarInfoPresenter.getAvatarInfo();
    }

    public void refreshBalance() {
        // Both checks are needed: the menu child may not exist yet, or it may exist before its
        // chatPresenter is set.
        if (menuFragment != null && menuFragment.chatPresenter != null) {
            menuFragment.refreshBalance();
        }
    }

    public void refreshChatPrice(int chatPrice) {
        // The price is kept on the local snapshot when there is one. The menu child is updated
        // separately, even when userInfo is null.
        if (userInfo != null) {
            userInfo.setChatPrice(chatPrice);
        }
        if (menuFragment != null) {
            menuFragment.setChatPrice(chatPrice);
        }
    }

    /**
     * The user has just become male: the menu switches to the male rows.
     */
    public void forceUpdateMale(UserInfo info) {
        // userInfo is replaced even if the views are not bound yet, but drawing happens only once
        // portraitView exists and info is non-null.
        userInfo = info;
        if (portraitView != null && info != null) {
            showHeader();
            updateMenu(info);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo picks are started from the activity; the album adds the picked photo.
        if (galleryFragment != null && galleryFragment.isAdded()) {
            galleryFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void handleFollowInfoResult(FollowInfoBean bean, String error) {
        // On a null bean the old counts stay on screen and the error text is not shown.
        if (bean != null) {
            followingNumText.setText(StringHelper.parseValue(bean.getFollowing()));
            followersNumText.setText(StringHelper.parseValue(bean.getFollowers()));
        }
    }

    /**
     * @param inReview true while the uploaded avatar waits for review
     */
    @Override
    public void handleResult(Boolean inReview) {
        // A null result hides the label, the same as false.
        if (inReview != null && inReview) {
            visible(avatarReviewText);
        } else {
            gone(avatarReviewText);
        }
    }

    /**
     * Requires a non-null userInfo; every caller here checks that first.
     */
    public final void showHeader() {
        showAvatar(userInfo.getAvatar());
        nicknameText.setText(StringHelper.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
        userIdText.setText(StringHelper.ls(R.string.str_mine_user_id_format, String.valueOf(userInfo.getId())));
    }

    public final void showAvatar(String avatar) {
        // The placeholder follows the snapshot's gender: a female user gets the female drawable,
        // while a null snapshot or any other gender gets the male one.
        GlideHelper.loadImageFromUrl(avatar, portraitView,
                userInfo != null && userInfo.isFemale() ? R.drawable.ic_default_female : R.drawable.ic_default_male);
    }

    /**
     * The menu is only updated once its views exist; before that it reads the user itself.
     */
    public final void updateMenu(UserInfo info) {
        // A non-null tv_my_vip is taken as the sign that the menu child's views are bound.
        if (menuFragment != null && menuFragment.tv_my_vip != null) {
            // The child gets the same info object, so both fragments share one snapshot.
            menuFragment.userInfo = info;
            menuFragment.showViewForGender(info);
        }
    }
}
