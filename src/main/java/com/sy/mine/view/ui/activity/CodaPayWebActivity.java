/*
 * Hosts a payment web page in the AgentWebActivity web view and decides, URL by URL, whether to
 * stay in the page or hand off elsewhere. App-scheme and app-market links become intents launched
 * outside the app, and carrier-billing hosts open through ACTION_VIEW. A URL containing
 * recharge/paySuccess opens PaymentResultActivity with the target id and nation given at launch.
 * Each finish path sets RESULT_OK: one forwards EXTRA_PAYMENT from a request-code 23 result, and
 * back sets EXTRA_BACK_PRESS.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.sy.common.utils.MarketAppUtils;
import com.sy.helper.StringHelper;
import com.sy.utils.KLog;
import com.sy.web.AgentWebActivity;

import java.net.URISyntaxException;

public class CodaPayWebActivity extends AgentWebActivity {
    public String targetId;
    public String nation;

    /**
     * Started for a result under request code 23, so the caller receives whatever the finish paths
     * set.
     */
    public static void actionStart(Activity activity, String url,
                                   String targetId, String nation) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, CodaPayWebActivity.class)
                .putExtra("EXTRA_URL", url)
                .putExtra("EXTRA_TARGET_ID", targetId)
                .putExtra("EXTRA_NATION", nation), 23);
    }

    @Override
    public void initBundleExtras(Bundle bundle) {
        super.initBundleExtras(bundle);
        // Each extra is read only when present; the bundle itself must be non-null, since
        // containsKey is called on it. mUrlString is the inherited field the web view loads.
        if (bundle.containsKey("EXTRA_URL")) {
            mUrlString = bundle.getString("EXTRA_URL");
        }
        if (bundle.containsKey("EXTRA_TARGET_ID")) {
            targetId = bundle.getString("EXTRA_TARGET_ID");
        }
        if (bundle.containsKey("EXTRA_NATION")) {
            nation = bundle.getString("EXTRA_NATION");
        }
    }

    @Override
    public void onBackPressed() {
        // System back goes through backPage, so leaving the page also reports a result.
        backPage();
    }

    @Override
    public boolean overrideUrlLoading(WebView view, String url) {
        KLog.a(Log.WARN, "CodaPayWeb", "webUrl = " + url);
        // These prefixes are handled outside the web view; this branch returns true on every path,
        // so the WebView never loads them itself.
        if (url.startsWith("shopeeid://") || url.startsWith("market://details?id=com.shopee.id")) {
            try {
                Context context = view.getContext();
                // URI_INTENT_SCHEME lets a link carry extras, read below as browser_fallback_url.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector leaves resolution to action, data and the
                    // browsable category, not to a class named inside the URI.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    view.stopLoading();
                    PackageManager packageManager = context.getPackageManager();
                    // MATCH_DEFAULT_ONLY limits the check to activities that accept the default
                    // category, the ones startActivity can reach.
                    ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (info != null) {
                        if (url.startsWith("shopeeid://")) {
                            context.startActivity(intent);
                        } else if (url.startsWith("market://details?id=com.shopee.id")) {
                            MarketAppUtils.startAppMarket(this, "com.shopee.id");
                        }
                    } else {
                        // With no installed handler, the fallback URL is loaded if the link gives
                        // one; otherwise only the market link falls back to the app market.
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        KLog.a(Log.WARN, "CodaPayWeb", "fallbackUrl = " + fallbackUrl);
                        if (StringHelper.isEmpty(fallbackUrl)) {
                            if (url.startsWith("market://details?id=com.shopee.id")) {
                                MarketAppUtils.startAppMarket(this, "com.shopee.id");
                            }
                        } else {
                            view.loadUrl(fallbackUrl);
                        }
                    }
                    return true;
                }
            } catch (URISyntaxException e) {
                // A malformed URI is logged and still consumed.
                KLog.a(Log.WARN, "CodaPayWeb", "Can't resolve shopeeid:// " + e.getMessage());
            }

            return true;
        } else if (url.contains("umobile-redirect") || url.contains("https://u-pay-dcb.u.com.my/")) {
            // These hosts open outside the app; any failure to launch is printed, and the URL is
            // still consumed.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } else if (url.contains("recharge/paySuccess")) {
            // Payment completion hands over to the result screen with the ids given at launch;
            // this activity does not finish here.
            PaymentResultActivity.actionStart(this, targetId, nation);
            return true;
        }
        // Every other URL is loaded in the same web view, and returning true keeps the default
        // handling from loading it a second time.
        view.loadUrl(url);
        return true;
    }

    /**
     * Registers no JavaScript interface for this page.
     */
    @Override
    public void addJavascriptInterface() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for request code 23 are acted on. EXTRA_PAYMENT defaults to true
        // when the extra or the data intent is missing, and it is passed on to this activity's
        // caller.
        if (resultCode == RESULT_OK) {
            if (requestCode == 23) {
                boolean payment = true;
                if (null != data) {
                    payment = data.getBooleanExtra("EXTRA_PAYMENT", true);
                }
                Intent intent = new Intent();
                intent.putExtra("EXTRA_PAYMENT", payment);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Back also reports RESULT_OK, marked by EXTRA_BACK_PRESS instead of EXTRA_PAYMENT.
     */
    @Override
    public void backPage() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_BACK_PRESS", true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
