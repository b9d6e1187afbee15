/*
 * Shows the user's avatar and current per-minute chat price, and lets them pick a new price from a
 * wheel picker whose options come from GlobalConfigManager's price list. When that list is
 * missing, initData asks ModifyChatPricePresenter to query the system config, and
 * querySystemParamsResult stores the returned params and builds the options. Picking a price
 * different from the current one opens a confirm dialog backed by ChatPriceConfirmListener.
 * handleResult then updates the screen and the cached user info, and records the first change
 * under "SP_PROMPT_MODIFY_PRICE_INFO". Static helpers give other classes access to the presenter,
 * the picker and the stored change record.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.helper.GlideHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.ModifyPriceInfo;
import com.sy.mine.presenter.ModifyChatPricePresenter;
import com.sy.mine.view.iview.IModifyChatPriceView;
import com.sy.utils.KLog;
import com.sy.utils.ViewUtils;
import com.sy.view.picker.builder.OptionsPickerBuilder;
import com.sy.view.picker.view.OptionsPickerView;
import com.sy.view.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatPriceConfirmListener;
import unnamed.EventPoster;
import unnamed.ModifyPriceClickListener;

public class ModifyChatPriceActivity extends BaseActivity implements IModifyChatPriceView {

    public UserInfo userInfo;
    /**
     * Used to build the label that the picker compares a selection against, so it must follow the
     * saved price.
     */
    public int chatPrice;
    public ModifyChatPricePresenter presenter;

    public CircleImageView avatarView;
    public TextView currentPriceText, descriptionText;
    public ImageView editPriceButton;
    /**
     * One formatted label per configured price, in config order. Only setPriceOptions sets this
     * list, so a price list must be loaded before the picker is opened.
     */
    public List<String> priceOptions;
    public OptionsPickerView pricePicker;

    public static void actionStart(Activity context) {
        if (null != context && !context.isFinishing()) {
            EventPoster.startActivity(context, ModifyChatPriceActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_chat_price;
    }

    @Override
    public void initView() {
        titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        avatarView = findViewById(R.id.iv_portrait);
        currentPriceText = findViewById(R.id.tv_my_chat_price);
        descriptionText = findViewById(R.id.tv_description);
        editPriceButton = findViewById(R.id.iv_edit_chat_price);
        // Sizes the placeholder view to the status bar height so the content starts below the
        // translucent bar.
        ViewUtils.setViewHeight(findViewById(R.id.view_status_bar), ImmersionBar.getStatusBarHeight(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransImmersionBarColor(true);
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        presenter = new ModifyChatPricePresenter(this);
        presenters.add(presenter);
    }

    @Override
    public void initListener() {
        editPriceButton.setOnClickListener(new ModifyPriceClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userInfo = UserAccountManager.getInstance().getUserInfo();
        // With no cached user info, chatPrice stays 0 and the price text is left unchanged.
        if (userInfo != null) {
            chatPrice = userInfo.getChatPrice();
            if (StringHelper.isNotEmpty(userInfo.getAvatar())) {
                GlideHelper.loadImageFromUrl(userInfo.getAvatar(), avatarView, R.drawable.ic_default_female);
            } else {
                avatarView.setImageResource(R.drawable.ic_default_female);
            }
            currentPriceText.setText(StringHelper.parseValue(userInfo.getChatPrice()));
        }
        String[] prices = GlobalConfigManager.getInstance().getChatPrice();
        if (prices != null) {
            setPriceOptions(prices);
        } else {
            // Until the config arrives, the description gets "4000" in the slot that
            // setPriceOptions fills with the last configured price. The query carries the current
            // price.
            descriptionText.setText(StringHelper.ls(R.string.str_regulations_for_price_adjustment_detail, "4000"));
            presenter.queryConfigParams(chatPrice, null);
        }
    }

    @Override
    public void initBundleExtras(Bundle extras) {

    }

    public static void openPricePicker(ModifyChatPriceActivity activity) {
        activity.showPricePicker();
    }

    public final void showPricePicker() {
        // Hides the navigation bar while the picker is on screen; the dismiss listener below shows
        // the bars again.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();//隐藏底部虚拟导航
        if (pricePicker == null) {
            // Built on first use and then reused. The callback gets the chosen index in options1.
            // The title and background colour -1 is 0xFFFFFFFF, opaque white, and
            // setSelectOptions(1, 0, 0) preselects the second option.
            pricePicker = new OptionsPickerBuilder(
                    this,
                    (options1, option2, options3, v) -> {
                        // An option counts as the current price when its label equals the label
                        // built from the current price. Nothing is sent in that case.
                        if (priceOptions.get(options1).equals(StringHelper.ls(R.string.str_diamond_per_min_format, String.valueOf(chatPrice)))) {
                            KLog.d("The same chat price");
                        } else {
                            if (StringHelper.isEmpty(priceOptions.get(options1))) {
                                showToast(R.string.str_error);
                            } else {
                                // Strips the per-minute unit text from the label to leave the bare
                                // price for the dialog and listener. replaceAll treats that unit
                                // text as a regular expression.
                                String selectedPrice = priceOptions.get(options1).replaceAll(StringHelper.ls(R.string.str_diamond_per_min), "").trim();
                                showMessageDialog(true, R.drawable.bg_custom_dialog_permission, StringHelper.ls(R.string.str_modify_chat_confirm_tips, selectedPrice),
                                        StringHelper.ls(R.string.str_cancel), StringHelper.ls(R.string.confirm), 0, 0, 0,
                                        Gravity.START, new ChatPriceConfirmListener(this, selectedPrice));
                            }
                        }
                    })
                    .setTitleBgColor(-1)
                    .setCancelText(StringHelper.ls(R.string.str_cancel))
                    .setCancelColor(0xFF676767)
                    .setSubmitText(StringHelper.ls(R.string.confirm))
                    .setSubmitColor(0xFF426DDC)
                    .setSubCalSize(16)
                    .setTitleText("")
                    .setTitleSize(18)
                    .setTitleColor(0xFF151515)//标题文字颜色
                    .setBgColor(-1)
                    .setContentTextSize(18)
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .setSelectOptions(1, 0, 0)
                    .build();
            pricePicker.setPicker(priceOptions, null, null);
            pricePicker.setOnDismissListener(o -> ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init());
        }
        pricePicker.show();
    }

    /**
     * Wraps each price in the per-minute label format. The description shows the last price only
     * when there are at least two; for example, ["100","200","300"] gives three labels and "300"
     * in the description.
     */
    public final void setPriceOptions(String[] prices) {
        priceOptions = new ArrayList<>();
        for (String price : prices) {
            priceOptions.add(StringHelper.ls(R.string.str_diamond_per_min_format, price));
        }
        if (prices.length > 1) {
            descriptionText.setText(StringHelper.ls(R.string.str_regulations_for_price_adjustment_detail, prices[(prices.length - 1)]));
        }
    }

    @Override
    public void handleResult(boolean success, String msg, int chatPrice, ModifyPriceInfo modifyPriceInfo) {
        if (success) {
            // On success the display always shows the new price, but the field and the cached user
            // info change only when userInfo exists. A change record with a count of 0 gets the
            // current time in milliseconds and a count of 1 and is saved; a non-zero record is not
            // saved here. On failure, the server message is shown if present, otherwise a generic
            // failure toast.
            currentPriceText.setText(StringHelper.parseValue(chatPrice));
            if (userInfo != null) {
                this.chatPrice = chatPrice;
                userInfo.setChatPrice(chatPrice);
                UserAccountManager.getInstance().saveUserInfo(userInfo);
            }
            showToast(R.string.str_success);
            if (modifyPriceInfo == null) {
                modifyPriceInfo = new ModifyPriceInfo();
            }
            if (modifyPriceInfo.getModifyTimes() == 0) {
                modifyPriceInfo.setWeekTime(System.currentTimeMillis());
                modifyPriceInfo.setModifyTimes(1);
                SPHelper.save("SP_PROMPT_MODIFY_PRICE_INFO", JSON.toJSONString(modifyPriceInfo));
            }
        } else {
            if (!StringHelper.isEmpty(msg)) {
                showToast(msg);
            } else {
                showToast(R.string.str_failure);
            }
        }
    }

    public static ModifyPriceInfo getModifyPriceInfo(ModifyChatPriceActivity activity) {
        return activity.readModifyPriceInfo();
    }

    /**
     * Returns null when nothing is stored under the key handleResult writes; otherwise parses the
     * stored JSON.
     */
    public final ModifyPriceInfo readModifyPriceInfo() {
        String modifyPriceInfo = SPHelper.get("SP_PROMPT_MODIFY_PRICE_INFO", "");
        if (!StringHelper.isEmpty(modifyPriceInfo)) {
            return JSON.parseObject(modifyPriceInfo, ModifyPriceInfo.class);
        }
        return null;
    }

    public static ModifyChatPricePresenter getPresenter(ModifyChatPriceActivity activity) {
        return activity.presenter;
    }

    @Override
    public void querySystemParamsResult(List<ConfigBean> paramsList, int systemRetCode, ModifyPriceInfo modifyPriceInfo) {
        // Non-empty params are saved first and the prices are then read back from the manager. The
        // options are therefore rebuilt only when the saved config now holds a price list.
        // systemRetCode and modifyPriceInfo are not used here.
        if (paramsList != null && paramsList.size() > 0) {
            GlobalConfigManager.getInstance().saveSystemConfig(paramsList);
        }
        String[] prices = GlobalConfigManager.getInstance().getChatPrice();
        if (prices != null) {
            setPriceOptions(prices);
        }
    }
}
