/*
 * Settings screen that shows the version name and cache size and routes every row click to one
 * shared SettingsClickListener. It also shows an update dialog when the IAppVersionView callback
 * reports a newer version. The public static accessors and invokers let listener classes built
 * with the activity reach its views and dialogs, and refresh the cache, show the log-out prompt,
 * open the market or finish with RESULT_OK. The rate and new-version dialogs are held in fields
 * and dismissed in onDestroy.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.mvp.iview.IAppVersionView;
import com.sy.common.mvp.model.bean.AppVersionBean;
import com.sy.common.mvp.presenter.AppVersionPresenter;
import com.sy.common.utils.MarketAppUtils;
import com.sy.common.view.dialog.NewVersionDialog;
import com.sy.common.view.dialog.RateDialog;
import com.sy.helper.AppConfigHelper;
import com.sy.helper.CacheHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;

import java.util.List;

import unnamed.NewVersionClickListener;
import unnamed.SettingsClickListener;
import unnamed.SettingsConfirmListener;

/**
 * 设置界面
 */
public class SettingsActivity extends BaseActivity implements IAppVersionView {

    public TextView privacyAgreementView, aboutMeView,
            cacheNumView, currentVersionView, logOutView, blacklistAreaView, rateAppView,optionalView;
    public RelativeLayout clearCacheLayout, versionLayout;

    public AppVersionPresenter appVersionPresenter;

    public NewVersionDialog newVersionDialog;
    public RateDialog rateDialog;

    public static TextView getCacheNumView(SettingsActivity activity) {
        return activity.cacheNumView;
    }

    public static void actionStart(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            // The screen is started for a result with request code 24; finishWithResult later sets
            // RESULT_OK for that request.
            activity.startActivityForResult(new Intent(activity, SettingsActivity.class), 24);
        }
    }

    public static void invokeRefreshCacheSize(SettingsActivity activity) {
        activity.refreshCacheSize();
    }

    public static void invokeShowLogOutDialog(SettingsActivity activity) {
        activity.showLogOutDialog();
    }

    public static AppVersionPresenter getAppVersionPresenter(SettingsActivity activity) {
        return activity.appVersionPresenter;
    }

    public static TextView getOptionalView(SettingsActivity activity) {
        return activity.optionalView;
    }

    public static RateDialog getRateDialog(SettingsActivity activity) {
        return activity.rateDialog;
    }

    public static void invokeOpenAppMarket(SettingsActivity activity) {
        activity.openAppMarket();
    }

    public static void finishWithResult(SettingsActivity activity) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    /**
     * Returns the dialog it stores, so a caller can assign and use it in one expression.
     */
    public static RateDialog setRateDialog(SettingsActivity activity, RateDialog rateDialog) {
        activity.rateDialog = rateDialog;
        return rateDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initBundleExtras(Bundle extras) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        currentVersionView.setText(AppConfigHelper.getInstance().getVersionName());

        // The cache text is filled once at startup; invokeRefreshCacheSize lets the listener
        // update it again, for example after clearing.
        refreshCacheSize();
    }

    @Override
    public void initListener() {
        // One listener instance handles every row, so it has to tell the clicked views apart
        // itself.
        SettingsClickListener clickListener = new SettingsClickListener(SettingsActivity.this);
        privacyAgreementView.setOnClickListener(clickListener);
        aboutMeView.setOnClickListener(clickListener);
        clearCacheLayout.setOnClickListener(clickListener);
        versionLayout.setOnClickListener(clickListener);
        logOutView.setOnClickListener(clickListener);
        blacklistAreaView.setOnClickListener(clickListener);
        rateAppView.setOnClickListener(clickListener);

        // optionalView is not looked up in initView, so the listener is attached only if the field
        // has been assigned.
        if (optionalView != null){
            optionalView.setOnClickListener(clickListener);
        }

    }

    @Override
    public void initPresenter(List<BasePresenter> mPresenterList) {
        appVersionPresenter = new AppVersionPresenter(SettingsActivity.this);

        // The presenter is created with this activity as its view and added to the list supplied
        // by the base class.
        mPresenterList.add(appVersionPresenter);
    }

    @Override
    public void initView() {
        titleBar.setTitle(StringHelper.ls(R.string.str_setting));

        privacyAgreementView = findViewById(R.id.tv_privacy_agreement);
        aboutMeView = findViewById(R.id.tv_about_me);
        clearCacheLayout = findViewById(R.id.rl_clear_cache);
        cacheNumView = findViewById(R.id.tv_cache_num);
        versionLayout = findViewById(R.id.rl_version_area);
        currentVersionView = findViewById(R.id.tv_current_version);
        logOutView = findViewById(R.id.tv_log_out);
        blacklistAreaView = findViewById(R.id.tv_blacklist_area);
        rateAppView = findViewById(R.id.tv_rate_app);

        // When the global config reports a new version, the arrow is shown and the version text
        // gets end padding of the common_16dp dimension.
        if (GlobalConfigManager.getInstance().isHaveNewVersion()) {
            visible(findViewById(R.id.iv_version_arrow));
            currentVersionView.setPaddingRelative(0, 0, GlobalCtxHelper.application.getResources()
                    .getDimensionPixelOffset(R.dimen.common_16dp), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy so no dialog window stays attached to
        // the destroyed activity.
        if (rateDialog != null && rateDialog.isShowing()) {
            rateDialog.dismiss();
            rateDialog = null;
        }

        if (newVersionDialog != null && newVersionDialog.isShowing()) {
            newVersionDialog.dismiss();
            newVersionDialog = null;
        }

        super.onDestroy();
    }

    /**
     * 弹框询问是否退出登录
     */
    public final void showLogOutDialog() {
        // The confirm listener receives the activity, so it can call back into it through the
        // static helpers.
        showMessageDialog(true, R.drawable.bg_custom_dialog_permission,
                StringHelper.ls(R.string.str_confirm_log_out), StringHelper.ls(R.string.str_cancel),
                StringHelper.ls(R.string.confirm), 0, 0, new SettingsConfirmListener(SettingsActivity.this));
    }

    /**
     * 跳转至应用市场
     */
    public final void openAppMarket() {
        // The market is opened for this app's own package name from AppConfigHelper.
        MarketAppUtils.startAppMarket(SettingsActivity.this, AppConfigHelper.getInstance().getPackageName());
    }

    /**
     * 刷新缓存大小
     */
    public final void refreshCacheSize() {
        // A failure is printed and swallowed. Both a failure and an empty size string leave the
        // previously shown text unchanged.
        try {
            String totalCacheSize = CacheHelper.getTotalCacheSize(SettingsActivity.this);
            if (StringHelper.isNotEmpty(totalCacheSize)) {
                cacheNumView.setText(totalCacheSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleSystemVersionResult(AppVersionBean appVersionBean, String errorMsg) {
        // The dialog appears only when the server version code is greater than the local one;
        // errorMsg is ignored. For example, 25 against a local 24 shows it, while 24 or lower does
        // nothing. The dialog is built once, with updateType 1 passed as true, so later results
        // reuse the first dialog's intro and update type.
        if (appVersionBean != null && appVersionBean.getVersion() > AppConfigHelper.getInstance().getVersionCode()) {
            if (newVersionDialog == null) {
                // 实例化dialog
                newVersionDialog = new NewVersionDialog(SettingsActivity.this,
                        appVersionBean.getUpdateType() == 1, appVersionBean.getUpdateIntro());
                newVersionDialog.setOnDialogClickListener(new NewVersionClickListener(SettingsActivity.this));
            }
            newVersionDialog.show();
        }
    }
}
