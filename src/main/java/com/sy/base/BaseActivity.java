/*
 * Template activity that runs a fixed setup order in onCreate: window attributes, an optional
 * circular reveal, event bus registration and presenter creation come first. Then, when the layout
 * id is positive, it sets the content, status bar, title bar, back button, views, intent extras
 * and listeners, and it runs initData in every case. Subclasses fill in the abstract hooks and
 * override the boolean switches to join the event bus or to drop status bar styling, the title bar
 * or the back icon. onDestroy undoes this setup: it unregisters the bus, destroys presenters,
 * disposes Rx work, closes dialogs, cancels the reveal animators and removes the layout listener.
 * A static field tracks the foreground activity, and shared helpers cover the keyboard, view
 * visibility, loading and message dialogs, and navigation.
 */
package com.sy.base;

import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.TextUtilsCompat;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.sy.base.presenter.BasePresenter;
import com.sy.base.view.IBaseView;
import com.sy.constant.IConstants;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.helper.ToastHelper;
import com.sy.listener.OnDialogClickListener;
import com.sy.view.dialog.LoadingViewDialog;
import com.sy.view.dialog.SimpleMessageDialog;
import com.sy.view.widget.TitleBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BackIconAction;
import unnamed.ExitRunnable;
import unnamed.RevealEndListener;
import unnamed.StringConcatHelper;

/**
 * General [Activity] holding the presenters, title bar, dialogs and event bus handling.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView, IEventConst, IConstants {

    /**
     * Filled by initPresenter during onCreate. Each presenter gets onDestroy when the activity is
     * destroyed, and the list is then set to null, so it must not be touched after onDestroy.
     */
    public List<BasePresenter> presenters = new ArrayList<>();

    public Context mContext;

    /**
     * Opening and closing reveal animators, kept so that repeat calls and onDestroy can strip
     * their listeners and cancel them.
     */
    public Animator mAnimReveal, mAnimRevealR;

    /**
     * Set true in onCreate and false in onDestroy; showLoading checks it so no loading dialog is
     * built outside that window.
     */
    public boolean isCreated;// view created or not ?

    /**
     * Created by the first showLoading and reused afterwards with a new message; set to null in
     * onDestroy.
     */
    public LoadingViewDialog loadingDialog;

    /**
     * The one message dialog shared by all showMessageDialog overloads; set back to null only when
     * dismissMessageDialog closes it while it is showing.
     */
    public SimpleMessageDialog messageDialog;

    public TitleBar titleBar;

    /**
     * Created by the first addSubscribe and disposed as a whole by unSubscribe.
     */
    public CompositeDisposable disposables;

    /**
     * Activity last set by onCreate or onResume; onPause clears it, so it is null from a pause
     * until the next create or resume.
     */
    public static BaseActivity currentActivity;

    /**
     * Fetched from the system by the first keyboard helper call that needs it.
     */
    public InputMethodManager inputMethodManager;// cached input method manager

    /**
     * Called in onCreate before the layout is set, so initView can use the presenters added to
     * this list; every presenter added is destroyed with the activity.
     */
    public abstract void initPresenter(List<BasePresenter> presenters);

    /**
     * initialization relation
     */
    public abstract void initView();

    /**
     * initialization listeners
     */
    public abstract void initListener();

    /**
     * Can return null; see currentActivity for when it is set.
     */
    public static BaseActivity getCurrentAct() {
        return currentActivity;
    }

    /**
     * Returns the activity itself for callers that only see IBaseView.
     */
    @Override
    public Context getContext(){
        return this;
    }

    /**
     * @param savedInstanceState r
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * get layout id
     *
     * @return layout id
     */
    public abstract int getLayoutId();

    /**
     * get data with the intent passed
     *
     * @param bundle b
     */
    public abstract void initBundleExtras(Bundle bundle);

    /**
     * Hook run first in onCreate, right after super and before the reveal and the content view;
     * empty by default.
     */
    public void initWindowAttribute() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowAttribute();
        // Runs before setContentView. When the intent carries a source position, it hides the
        // decor view and defers the animation to the first layout.
        circularReveal(getIntent());

        currentActivity = this;
        mContext = this;
        isCreated = true;

        // The isRegistered check avoids registering twice, which EventBus rejects.
        if (isBindEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        // Presenters are created before any view hook so initView and initListener can use them.
        initPresenter(presenters);

        // A layout id of zero or less skips content, bars, views, extras and listeners, but
        // initData below still runs.
        if (getLayoutId() > 0) {
            // FLAG_SECURE: block screenshots and screen recording
            getWindow().addFlags(8192);
            setContentView(getLayoutId());
            // Status bar styling comes after setContentView and uses the same background type as
            // the title bar.
            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }

            if (isTitleBarEnabled()) {
                // The layout needs a view with id title_bar; without one titleBar stays null, and
                // initTitleBar and initTitleBarLeft return early.
                titleBar = findViewById(R.id.title_bar);

                initTitleBar();
                if (isTitleBarLeftEnabled()) {
                    initTitleBarLeft();
                }

                //set bar text color for titleBar
                if (titleBar != null) {
                    // Applied after initTitleBar so it overrides any action text color set there.
                    titleBar.setActionTextColor(Color.WHITE);
                }
            }

            //initialize view
            initView();
            // Extras are delivered after initView so the views exist when the extras are applied,
            // and are skipped when the intent has none.
            if (getIntent() != null && getIntent().getExtras() != null) {
                //get data
                initBundleExtras(getIntent().getExtras());
            }

            //set up listener
            initListener();
        }

        //initialization data
        initData(savedInstanceState);
    }

    /**
     * Claims currentActivity only when it is empty, so an activity that set itself in onCreate is
     * not replaced by one resuming later.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (currentActivity == null) {
            currentActivity = this;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        currentActivity = null;
    }

    @Override
    public void onDestroy() {

        // Mirrors the registration in onCreate, again guarded so an unregistered instance is not
        // removed.
        if (isBindEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }

        // presenters is null after an earlier destroy, so this step runs at most once.
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.onDestroy();
            }
            presenters.clear();
            presenters = null;
        }

        unSubscribe();
        hideLoading();
        // Closes the message dialog only if it is showing.
        dismissMessageDialog(true);
        isCreated = false;
        loadingDialog = null;

        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this).destroy(); //Remove the message monitor and clear the flag bit
        }

        // Listeners are removed before cancel because Animator.cancel notifies them, and end
        // callbacks must not run on a destroyed activity.
        if (mAnimReveal != null) {
            mAnimReveal.removeAllListeners();
            mAnimReveal.cancel();
        }
        if (mAnimRevealR != null) {
            mAnimRevealR.removeAllListeners();
            mAnimRevealR.cancel();
        }

        // Removes the reveal layout listener, which is still registered if the first layout never
        // happened.
        if (onGlobalLayout != null) {
            final View decorView = getWindow().getDecorView();
            ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
            viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayout);
        }
        super.onDestroy();

        ToastHelper.release();
    }

    /**
     * send EventBus
     *
     * @param tag tag
     */
    public void sendEventBus(int tag) {
        StringConcatHelper.postEvent(tag, EventBus.getDefault());
    }

    /**
     * send EventBus
     *
     * @param tag  tag
     * @param data data
     */
    public <T> void sendEventBus(int tag, T data) {
        // Posts an EventMessage carrying the tag and payload on the default bus;
        // onEventBusListener receives it on the main thread.
        EventBus.getDefault().post(new EventMessage<>(tag, data));
    }

    /**
     * This method is a good place to register yourself as an event Bus subscriber, but remember to unregister it eventually.
     * event receiving depends on {@link Subscribe}
     *
     * @param msg msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMessage msg) {

    }

    /**
     * @return if use EventBus return true
     */
    public boolean isBindEventBus() {
        // Subscribers that override onEventBusListener must also return true here; otherwise the
        // activity is never registered and receives nothing.
        return false;
    }

    /**
     * @return if use immersionBar, return true
     */
    public boolean isImmersionBarEnabled() {
        // When true, onCreate styles the status bar from setTitleBarBackground and onDestroy
        // releases ImmersionBar.
        return true;
    }

    /**
     * @return true use  header, false not
     */
    public boolean isTitleBarEnabled() {
        // When false, titleBar stays null, and neither the title bar setup nor the back icon runs.
        return true;
    }

    /**
     * setting the title bar whether bold
     *
     * @return if use bold, return  true
     */
    public boolean isTitleFakeBold() {
        return true;
    }

    /**
     * @return if use backIcon, return true
     */
    public boolean isTitleBarLeftEnabled() {
        // When false, the title bar gets no back icon and no left click handler.
        return true;
    }


    /**
     * Values for setTitleBarBackground. Any other value leaves the title bar colors, the back icon
     * and the status bar unstyled, though in left-to-right layouts the left click handler is still
     * set.
     */
    public static final int  COLOR_WHITE =  0;

    public static final int  COLOR_MAIN =  1;
    /**
     * init the title bar's background color
     *
     * @return {@link #COLOR_WHITE} or {@link #COLOR_MAIN}
     */
    public int setTitleBarBackground() {
        // Read by initTitleBar, initTitleBarLeft and initImmersionBar, so one override keeps the
        // title bar, the back icon and the status bar consistent.
        return COLOR_WHITE;
    }

    /**
     * A white background gets a black title and the main color gets a white title, so the title
     * stays readable on either.
     */
    public void initTitleBar() {
        if (titleBar == null) {
            return;
        }

        int type = setTitleBarBackground();
        if (type == COLOR_WHITE) {
            titleBar.setBackgroundResource(R.color.white);
            titleBar.setTitleColor(Color.BLACK);
        } else if (type == COLOR_MAIN) {
            titleBar.setBackgroundResource(R.color.main_color);
            titleBar.setTitleColor(Color.WHITE);
        }

        // Bold is only switched on here; returning false leaves the title bar's own setting.
        if (isTitleFakeBold()) {
            titleBar.setTitleFakeBold(true);
        }
    }

    /**
     * Set by initTitleBarLeft from the default locale; false until that runs.
     */
    public boolean mIsRtl;

    public void initTitleBarLeft() {
        if (titleBar == null) {
            return;
        }
        // Direction comes from the default locale, not from a view, so it is known before layout.
        int directionality = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        mIsRtl =  directionality == View.LAYOUT_DIRECTION_RTL;
        int iconResId = 0;
        int type = setTitleBarBackground();
        // Right-to-left layouts add the back icon to the title bar as an action and add nothing
        // for an unknown background type; left-to-right layouts set the left image and make the
        // left click run backPage.
        if (mIsRtl) {
            if (type == COLOR_WHITE) {
                iconResId = R.drawable.bg_back_black;
            } else if (type == COLOR_MAIN) {
                iconResId = R.drawable.bg_back_white;
            }
            if (iconResId > 0) {
                titleBar.addAction(new BackIconAction(this, iconResId));
            }
        } else {
            if (type == COLOR_WHITE) {
                titleBar.setLeftImageResource(R.drawable.bg_back_black);
            } else if (type == COLOR_MAIN) {
                titleBar.setLeftImageResource(R.drawable.bg_back_white);
            }
            titleBar.setLeftClickListener(v -> backPage());// setting the default return button
        }
    }

    /**
     * Plays a circular reveal animation starting from the launch position
     *
     * @param intent intent
     */
    public void circularReveal(Intent intent) {
        // ViewAnimationUtils.createCircularReveal exists only from Lollipop, so older devices skip
        // the reveal.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        // The center comes from the intent's source bounds when present, otherwise from the
        // CLICK_X and CLICK_Y extras; bounds (100,200)-(300,400) give the center (200,300). With
        // neither, nothing is hidden, no animation runs and centerX stays 0.
        if (intent.getSourceBounds() != null || intent.hasExtra("CLICK_X")) {
            final Rect sourceBounds = intent.getSourceBounds();
            if (sourceBounds != null) {
                centerX = sourceBounds.centerX();
                centerY = sourceBounds.centerY();
            } else {
                centerX = intent.getIntExtra("CLICK_X", 0);
                centerY = intent.getIntExtra("CLICK_Y", 0);
            }

            final View decorView = getWindow().getDecorView();
            // The animation waits for the first global layout because the decor view has no height
            // before then.
            decorView.setVisibility(View.INVISIBLE);
            onGlobalLayout = () -> {
                // The listener removes itself so the reveal starts only on the first layout, not
                // on every later one.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayout);

                if (mAnimReveal != null) {
                    mAnimReveal.removeAllListeners();
                    mAnimReveal.cancel();
                }

                // The radius grows from 0 to the decor height over 600 ms; on a 1920-pixel-tall
                // window it ends at 1920 pixels.
                mAnimReveal = ViewAnimationUtils.createCircularReveal(decorView,
                        centerX, centerY, 0, 1.0f * decorView.getHeight());
                mAnimReveal.setDuration(600);
                mAnimReveal.setInterpolator(new AccelerateDecelerateInterpolator());
                mAnimReveal.start();
            };
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayout);
        }
    }

    /**
     * Shrinks the reveal circle back to its center. It finishes at once below Lollipop, when
     * centerX is 0 (even if centerY is not), or when the decor view is detached.
     */
    public void circularRevealReverse() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || centerX == 0) {
            finish();
            return;
        }

        final View decorView = getWindow().getDecorView();
        if (mAnimRevealR != null) {
            mAnimRevealR.removeAllListeners();
            mAnimRevealR.cancel();
        }

        // createCircularReveal throws on a detached view, so the screen just finishes instead.
        if (!decorView.isAttachedToWindow()) {
            finish();
            return;
        }

        // Mirror of the opening reveal: the radius goes from the decor height to 0 over 600 ms.
        mAnimRevealR = ViewAnimationUtils.createCircularReveal(decorView,
                centerX, centerY,
                1.0f * decorView.getHeight(), 0);
        mAnimRevealR.setDuration(600);
        mAnimRevealR.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimRevealR.addListener(new RevealEndListener(this, decorView));
        mAnimRevealR.start();
    }

    /**
     * set  color of immersionBar
     *
     * @param colorId id
     */
    public void setImmersionBarColor(@ColorInt int colorId) {
        // fitsSystemWindows(true) pads the content so it starts below the status bar.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(colorId).init();
    }

    /**
     * white immersionBar color setting
     */
    public void setWhiteImmersionBarColor() {
        // White bars with dark status and navigation icons, used for COLOR_WHITE screens.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .barColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }

    /**
     * make the status bar transparent
     *
     * @param dark if true, the status bar font is dark
     */
    public void setTransImmersionBarColor(boolean dark) {
        // fitsSystemWindows(false) lets content draw under the transparent status bar.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar()
                .statusBarDarkFont(dark)
                .init();
    }

    public void setTransImmersionNavigationBar(){
        // Like the transparent status bar, but also hides the navigation bar.
        ImmersionBar.with(this).fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    /**
     * initialization the immersionBar
     */
    public void initImmersionBar() {
        // Uses the same background type as the title bar; other types leave the status bar as it
        // is.
        int type = setTitleBarBackground();
        if (type == COLOR_WHITE) {
            setWhiteImmersionBarColor();
        } else if (type == COLOR_MAIN) {
            ImmersionBar.with(this).fitsSystemWindows(true)
                    .statusBarColor(R.color.main_color).init();
        }
    }

    /**
     * display keyboard
     *
     * @param view v
     */
    public void showInputSoftware(View view) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE); //Get the InputMethodManager in the system
        }
        if (inputMethodManager != null) {
            // Focus is requested first because the input method opens only for a focused view.
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * pop-up delay on the keyboard
     *
     * @param editText edit Text
     */
    public void delayShowSoftInput(EditText editText) {
        // Places the cursor at position 0.
        delayShowSoftInput(editText, 0);
    }

    /**
     * Delay pop-up keyboard, ensure fixed position
     *
     * @param editText,   edit Text
     * @param inputTextPosition the cursor position after the keyboard gets the focus, for the EditText
     */
    public void delayShowSoftInput(final EditText editText, final int inputTextPosition) {
        // The 200 ms delay lets the view finish attaching before focus and keyboard are requested.
        // inputTextPosition must lie within the current text length because setSelection rejects
        // other values, and new Handler() needs a looper on the calling thread.
        new Handler().postDelayed(() -> {
            editText.setSelection(inputTextPosition);
            editText.setFocusable(true);
            showInputSoftware(editText);
        }, 200);
    }

    /**
     * hide the keyboard
     *
     * @param view v
     */
    public void hideInputSoftware(View view) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager != null) {
            // Uses the view's window token, so any view in the same window can close the keyboard.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isVisible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /**
     * A null array or null entries are skipped; the same holds for invisible and gone.
     */
    public void visible(View... view) {
        if (view != null && view.length > 0) {
            for (View v : view) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void invisible(View... view) {
        if (view != null && view.length > 0) {
            for (View v : view) {
                if (v != null) {
                    v.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * GONE frees the view's layout space, while invisible keeps it.
     */
    public void gone(View... view) {
        if (view != null && view.length > 0) {
            for (View v : view) {
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Set only by circularReveal; onDestroy removes it from the decor view's observer when
     * non-null.
     */
    public ViewTreeObserver.OnGlobalLayoutListener onGlobalLayout;
    /**
     * Reveal center in pixels; a centerX of 0 tells circularRevealReverse that no center was
     * recorded.
     */
    public int centerX = 0, centerY = 0;

    /**
     * back page
     */
    public void backPage() {
        // Default action of the left title bar button in left-to-right layouts; overriding it
        // changes what that button does.
        finish();
    }

    @Override
    public void showToast( int resid) {
        ToastHelper.showMessage(resid);
    }

    @Override
    public void showToast( String msg) {
        ToastHelper.showMessage( msg);
    }

    /**
     * One dialog is reused. The first call fixes the cancelable flags and later calls only change
     * the message. Nothing happens outside onCreate to onDestroy, and show is skipped while
     * finishing or already showing.
     */
    public void showLoading(final String message, boolean cancelable, boolean canceledOnTouchOutside) {
        if (!isCreated) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingViewDialog(this, message, cancelable, canceledOnTouchOutside);
        } else {
            loadingDialog.resetMessage(message);
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showLoading(String message) {
        // Cancelable with back, but not by touching outside.
        showLoading(message, true, false);
    }

    @Override
    public void showLoading(int resid) {
        // Not cancelable by back or by an outside touch.
        showLoading(StringHelper.ls(resid), false, false);
    }

    public void showLoading(int resid, boolean cancelable) {
        // An outside touch cancels it.
        showLoading(StringHelper.ls(resid), cancelable, true);
    }

    @Override
    public void hideLoading() {
        // Only a dialog that is showing is dismissed; the instance is kept for the next
        // showLoading.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Highlights the clickable part of the message dialog text
     */
    public void setClickableTextColor(String k, @ColorInt int Color, String clickable) {
        // Does nothing until a showMessageDialog call has created the dialog, or after
        // dismissMessageDialog has cleared it; the same holds for the styling methods below.
        if (messageDialog != null) {
            messageDialog.setClickableTextColor(k, Color, clickable);
        }
    }

    public void setClickableTextColor(String k, @ColorInt int Color, String clickable, @ColorInt int Color2) {
        if (messageDialog != null) {
            messageDialog.setClickableTextColor(k, Color, clickable, Color2);
        }
    }

    public void setKeyWordsTextColor(String k, @ColorInt int Color, List<String> list) {
        if (messageDialog != null) {
            messageDialog.setKeyWordsTextColor(k, Color, list);
        }
    }

    public void setGravityWithConfirmBtnTextColor(int gravity,@ColorInt int ConfirmBtnTextColorId){
        if (messageDialog != null){
            messageDialog.setGravityWithConfirmBtnTextColor(gravity,ConfirmBtnTextColorId);
        }
    }

    /**
     * The first call builds the dialog with every text and color. Later calls reuse it and reset
     * only the title, message, confirm text, confirm and cancel colors and gravity, so type, title
     * color and message color from later calls do not apply. With resetListener false the listener
     * is set only when the dialog is built; with true it is replaced on every call.
     */
    public void showMessageDialog(boolean resetListener, int type, String tvTitle, String tvMessage, String tvConfirm, @ColorInt int tvTitleTextColor, @ColorInt int tvMessageTextColor, @ColorInt int tvConfirmTextColor, @ColorInt int tvCancelTextColor, int gravity, OnDialogClickListener listener) {
        if (isFinishing()) return;
        if (messageDialog == null) {
            messageDialog = new SimpleMessageDialog(this, type, tvTitle, tvMessage, tvConfirm, tvTitleTextColor, tvMessageTextColor, tvConfirmTextColor, tvCancelTextColor, gravity);
            if (!resetListener) {
                messageDialog.setOnDialogClickListener(listener);
            }
        } else {
            messageDialog.resetDialogView(tvTitle, tvMessage, tvConfirm, tvConfirmTextColor, tvCancelTextColor, gravity);
        }
        if (resetListener) {
            messageDialog.setOnDialogClickListener(listener);
        }
        messageDialog.show();
    }

    public void showMessageDialog(boolean resetListener, int type, String tvTitle, String tvMessage, String tvConfirm, @ColorInt int tvTitleTextColor, @ColorInt int tvMessageTextColor, @ColorInt int tvConfirmTextColor, @ColorInt int tvCancelTextColor, OnDialogClickListener listener) {
        // Gravity 0.
        showMessageDialog(resetListener, type, tvTitle, tvMessage, tvConfirm, tvTitleTextColor, tvMessageTextColor, tvConfirmTextColor, tvCancelTextColor, 0, listener);
    }

    public void showMessageDialog(boolean resetListener, int type, String tvTitle, String tvMessage, String tvConfirm, @ColorInt int tvTitleTextColor, @ColorInt int tvMessageTextColor, @ColorInt int tvConfirmTextColor, OnDialogClickListener listener) {
        // Cancel color 0 and gravity 0.
        showMessageDialog(resetListener, type, tvTitle, tvMessage, tvConfirm, tvTitleTextColor, tvMessageTextColor, tvConfirmTextColor, 0, 0, listener);
    }

    /**
     * Follows the same reuse and listener rules, but builds with fewer colors, resets fewer
     * fields, and applies cancelable on every call.
     */
    public void showMessageDialog(boolean resetListener, int type, String tvTitle, String tvMessage, String tvConfirm, @ColorInt int tvTitleTextColor, @ColorInt int tvMessageTextColor, @ColorInt int tvConfirmTextColor, boolean cancelable, OnDialogClickListener listener) {
        if (isFinishing()) return;
        if (messageDialog == null) {
            messageDialog = new SimpleMessageDialog(this, type, tvTitle, tvMessage, tvConfirm, tvTitleTextColor, tvMessageTextColor, tvConfirmTextColor);
            if (!resetListener) {
                messageDialog.setOnDialogClickListener(listener);
            }
        } else {
            messageDialog.resetDialogView(tvTitle, tvMessage, tvConfirm, tvConfirmTextColor);
        }
        if (resetListener) {
            messageDialog.setOnDialogClickListener(listener);
        }
        messageDialog.setCancelable(cancelable);
        messageDialog.show();
    }

    public void showMessageDialog(boolean resetListener, int type, String tvTitle, String tvMessage, String tvConfirm, @ColorInt int tvTitleTextColor, @ColorInt int tvMessageTextColor, OnDialogClickListener listener) {
        // Passes confirm color 0 through the nine-argument overload, which ends in the full
        // overload.
        showMessageDialog(resetListener, type, tvTitle, tvMessage, tvConfirm, tvTitleTextColor, tvMessageTextColor, 0, listener);
    }

    public void showMessageDialog(boolean resetListener, int type, String tvTitle, String tvConfirm, @ColorInt int tvConfirmTextColor, OnDialogClickListener listener) {
        // Passes a null message.
        showMessageDialog(resetListener, type, tvTitle, null, tvConfirm, 0, tvConfirmTextColor, listener);
    }

    public void showMessageDialog(boolean resetListener, int type, String tvTitle, String tvConfirm, @ColorInt int tvConfirmTextColor, @ColorInt int tvCancelTextColor, OnDialogClickListener listener) {
        // Passes a null message and gravity 0 to the full overload.
        showMessageDialog(resetListener, type, tvTitle, null, tvConfirm, 0, tvConfirmTextColor, 0, tvCancelTextColor, 0, listener);
    }

    public SimpleMessageDialog getMessageDialog() {
        return messageDialog;
    }

    public boolean needRemindLater() {
        // False when no dialog exists.
        return messageDialog != null && messageDialog.remindLater();
    }

    /**
     * The reference is cleared only when the dialog was showing; a hidden dialog is kept for
     * reuse.
     */
    public void dismissMessageDialog(boolean clear) {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
            messageDialog = null;
        }
    }

    /**
     * Jump to activity
     *
     * @param activity a
     * @param cla      c
     */
    public void actionStart(Activity activity,  Class<?> cla) {
        // Returns without navigating when the source activity is null or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StringConcatHelper.startActivity(activity, cla);
    }

    public void actionStart( Class<?> targetClz) {
        actionStart( targetClz, null);
    }

    /**
     * jump to activity
     *
     * @param cls class
     * @param b   bundle
     */
    public void actionStart( Class<?> cls,  Bundle b) {
        // Built from mContext, which onCreate sets, so this overload works only after onCreate;
        // the bundle's extras are copied into the intent.
        Intent intent = new Intent(mContext, cls);
        if (b != null) {
            intent.putExtras(b);
        }
        startActivity(intent);
    }

    /**
     * Jump to activity and wait for a result
     *
     * @param activity      a
     * @param targetClz     c
     * @param requestCode r
     */
    public void actionStart(Activity activity,  Class<?> targetClz, int requestCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The result is delivered to the given activity, not necessarily to this one.
        Intent intent = new Intent(activity, targetClz);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * add the disposable to the disposables to manage this disposable
     *
     * @param disposable d
     */
    public void addSubscribe(Disposable disposable) {
        // Once unSubscribe has run, the same composite stays disposed, and RxJava then disposes
        // any disposable added to it right away.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void unSubscribe() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * exit the program normally
     */
    public void exitProgram() {
        // Finishes first, then after 50 ms posts a runnable built from this activity to the
        // current thread's looper.
        finish();
        new Handler().postDelayed(new ExitRunnable(this), 50);
    }

    /**
     * return to the main screen
     */
    public void backToHome() {
        // Opens the launcher's home screen without finishing this activity; FLAG_ACTIVITY_NEW_TASK
        // starts the home activity in its own task.
        Intent backIntent = new Intent(Intent.ACTION_MAIN);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        backIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(backIntent);
    }

    /**
     * Returns true only when a running process whose name equals the app package reports
     * foreground importance. A missing service or process list gives false. It reads the
     * application from GlobalCtxHelper, so it needs no activity.
     */
    public static boolean isAppOnForeground() {
        // Check whether the app process is in the foreground
        ActivityManager activityManager = (ActivityManager) GlobalCtxHelper.application.getSystemService(Context.ACTIVITY_SERVICE);
        if ( activityManager == null) {
            return false;
        }
         List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if ( appProcesses == null) {
            return false;
        }
         String packageName = GlobalCtxHelper.application.getPackageName();
        for ( ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // App process
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}
