/*
 * Sets the screen title from the intent and loads one page in the bound web view with JavaScript
 * enabled, so pages that rely on scripts work. The layout it inflates is the one returned by
 * getViewLayout.
 */
package com.valrabex.yiyuanduobao;

import android.os.Bundle;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.valrabex.mvp.view.BaseActivity;
import com.valrabex.yiyuanduobao.widget.MyWebView;

/*
   描述:显示一个网页, 标题和地址由 Intent 的 "title" 与 "url" 传入
*/
public class WebViewActivity extends BaseActivity {
    @Bind(R.id.webView)
    MyWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // 页面内的链接仍在本页打开, 不跳到浏览器
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public int getViewLayout() {
        return R.layout.webview_activity;
    }
}
