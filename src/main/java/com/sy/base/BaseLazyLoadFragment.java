package com.sy.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Fragment that knows when it is really on screen: shown in its pager (user visible hint), not
 * hidden, its parent fragment on screen, and resumed. Subclasses load their data lazily in
 * {@link #onFragmentFirstVisible()} and follow the on-screen state with
 * {@link #onFragmentResume()} and {@link #onFragmentPause()}. All three run after initData.
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {

    /**
     * True from onActivityCreated (after initData) until the view is destroyed.
     */
    public boolean isViewCreated;

    public boolean isFirstVisible = true;

    /**
     * Whether the fragment is on screen as last dispatched.
     */
    public boolean currentVisibleState;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisibleState(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisibleState(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchVisibleState(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisibleState(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isFirstVisible = true;
        currentVisibleState = false;
    }

    public boolean isSupportVisible() {
        return currentVisibleState;
    }

    public boolean isParentInvisible() {
        Fragment parent = getParentFragment();
        if (parent instanceof BaseLazyLoadFragment) {
            return !((BaseLazyLoadFragment) parent).isSupportVisible();
        }
        return parent != null && (parent.isHidden() || !parent.getUserVisibleHint());
    }

    public void dispatchVisibleState(boolean visible) {
        if (!isViewCreated || currentVisibleState == visible) {
            return;
        }
        if (visible && isParentInvisible()) {
            return;
        }
        currentVisibleState = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            dispatchChildVisibleState(true);
        } else {
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }

    public void dispatchChildVisibleState(boolean visible) {
        if (!isAdded()) {
            return;
        }
        List<Fragment> children = getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (child instanceof BaseLazyLoadFragment && !child.isHidden() && child.getUserVisibleHint()) {
                ((BaseLazyLoadFragment) child).dispatchVisibleState(visible);
            }
        }
    }

    /**
     * The first time the fragment is on screen; load data here.
     */
    public void onFragmentFirstVisible() {
    }

    /**
     * The fragment came on screen (also right after onFragmentFirstVisible).
     */
    public void onFragmentResume() {
    }

    /**
     * The fragment left the screen.
     */
    public void onFragmentPause() {
    }
}
