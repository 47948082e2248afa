/*
 * Binds the layout, takes the WebView from the binding and loads the terms page into it.
 */
package com.n2n.cardpro.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ActivityTermConditionBinding;

public class TermAndConditionActivity extends BaseActivity {
    ActivityTermConditionBinding mActivityTermConditionbinding;
    private WebView mWebView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a view with id webview for the binding field used in initView to
        // exist.
        mActivityTermConditionbinding= DataBindingUtil.setContentView(this,R.layout.activity_term_condition);
        initView();
        initControl();
        initViewHandleEvent();
    }

    private void initView() {
        // initView must run before initControl, which configures this view and loads the page into
        // it.
        mWebView=mActivityTermConditionbinding.webview;
    }

    private void initControl() {
        // JavaScript is enabled so the page's own scripts run. The page is loaded from the network
        // over HTTPS on every open.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("https://vendor.example/privacy-policy");
    }

    private void initViewHandleEvent() {
    }
}
