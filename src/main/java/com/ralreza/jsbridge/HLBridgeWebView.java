/*
 * Turns on JavaScript and sets a default WebViewClient, so pages load in this view. A set client
 * keeps link clicks inside this view.
 */
package com.ralreza.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view with JavaScript on that follows links itself, so its history can go back.
 */
public class HLBridgeWebView extends WebView {

    public HLBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
