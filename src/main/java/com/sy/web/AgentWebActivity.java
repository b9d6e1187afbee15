/*
 * A web screen built on BaseActivity's hooks: initBundleExtras reads the URL, initView sets up the
 * WebView and its clients, and initData loads the URL. initData uses webView, so it needs initView
 * to have run first. Load progress drives the progress bar, and received page titles go to the
 * title bar. When the page asks for a file, storage permission is requested first;
 * openFileChooserFor then stores the page's callback and opens an image picker, and
 * onActivityResult answers that callback once. Back moves through the page history before closing.
 */
package com.sy.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.sy.base.BaseActivity;
import com.sy.base.R;
import com.sy.base.presenter.BasePresenter;
import com.sy.helper.StringHelper;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;

import java.util.List;

import unnamed.FileChooserPermissionListener;
import unnamed.WebBackKeyListener;

/**
 * Plain web view screen for the H5 pages. The page to open comes in EXTRA_URL and the title bar
 * shows the page's title. Subclasses may take over links in overrideUrlLoading.
 */
public class AgentWebActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to route a picker result to fileChooserCallback.
     */
    public static final int REQUEST_FILE_CHOOSER = 24;

    public String mUrlString;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * The page's pending file callback; onActivityResult answers it and then sets it to null.
     */
    public ValueCallback<Uri[]> fileChooserCallback;

    @SuppressWarnings("unchecked")
    public static void openFileChooserFor(AgentWebActivity activity, ValueCallback callback) {
        activity.fileChooserCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered, and CATEGORY_OPENABLE limits the picker to content that can be
        // opened as a stream.
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_FILE_CHOOSER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_web;
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.pb_web_progress);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets pages use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // With wide viewport on, the page is laid out at its own viewport width and then zoomed
        // out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Delegated so subclasses can change what links do without replacing the client.
                return overrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // titleBar comes from BaseActivity and is checked because it can be null.
                if (titleBar != null) {
                    titleBar.setTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                Acp.getInstance(AgentWebActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(),
                        new FileChooserPermissionListener(AgentWebActivity.this, filePathCallback));
                // True tells the WebView that filePathCallback will be answered later, here
                // through the permission listener.
                return true;
            }
        });
        // Gets key presses while the web view has focus, including back.
        webView.setOnKeyListener(new WebBackKeyListener(this));
        addJavascriptInterface();
    }

    /**
     * Hook for subclasses that expose objects to the page's JavaScript.
     */
    public void addJavascriptInterface() {
    }

    /**
     * Decides what a link does. By default every link loads in this web view.
     */
    public boolean overrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Loading the link here and returning true keeps navigation inside this web view.
        return true;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {
        // Without the key, mUrlString stays null and initData loads nothing.
        if (bundle.containsKey("EXTRA_URL")) {
            mUrlString = bundle.getString("EXTRA_URL");
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (StringHelper.isNotEmpty(mUrlString)) {
            webView.loadUrl(mUrlString);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER && fileChooserCallback != null) {
            // parseResult gives null for a cancelled or empty pick, which tells the page that
            // nothing was chosen. The callback is cleared afterwards so a later result cannot
            // answer it a second time.
            fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileChooserCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // With the web view focused, WebBackKeyListener has already handled the back key.
        if (!webView.hasFocus()) {
            // backPage goes back in history or finishes.
            backPage();
        }
    }

    /**
     * Goes back in the page history, or closes the screen on the first page.
     */
    @Override
    public void backPage() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            // Loading is stopped and the WebView destroyed before super.onDestroy; webView is null
            // if initView never ran.
            webView.destroy();
        }
        super.onDestroy();
    }
}
