package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import i0.HeaderWebClient;
import i0.LoadingDialog;
import w0.DatabaseHolder;

/**
 * Stand-in for AgentWeb (not served), with only the members the app's code uses, under the names
 * it uses: a plain WebView put into the given parent, a loading indicator while a page loads, and
 * the given error layout, whose retry view reloads, when a page fails.
 */
public class AgentWeb {
    /** The loader (a HeaderWebClient). */
    public Object urlLoader;
    /** Holds the loading indicator (a LoadingDialog), or null without one. */
    public DatabaseHolder indicatorHolder;
    public final WebView webView;

    public AgentWeb(AgentBuilder builder, Object unused) {
        FrameLayout frame = new FrameLayout(builder.activity);
        webView = new WebView(builder.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        View error = builder.errorLayoutId == 0 ? null : LayoutInflater.from(builder.activity).inflate(builder.errorLayoutId, frame, false);
        if (error != null) {
            error.setVisibility(View.GONE);
            frame.addView(error);
            View retry = error.findViewById(builder.retryViewId);
            (retry != null ? retry : error).setOnClickListener(v -> {
                error.setVisibility(View.GONE);
                webView.reload();
            });
        }
        LoadingDialog loading = builder.showIndicator ? new LoadingDialog(frame) : null;
        indicatorHolder = new DatabaseHolder(loading);
        urlLoader = new HeaderWebClient(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (loading != null) loading.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loading != null) loading.hide();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError err) {
                if (error != null && request.isForMainFrame()) error.setVisibility(View.VISIBLE);
            }
        });
        builder.parent.addView(frame, builder.layoutParams);
    }

    /** The builder; j set to 1 demands a parent. */
    public static class AgentBuilder {
        final Activity activity;
        public ViewGroup parent;
        public boolean showIndicator;
        public ViewGroup.LayoutParams layoutParams;
        public int errorLayoutId;
        public int retryViewId;
        public int j;

        public AgentBuilder(Activity activity) {
            this.activity = activity;
        }
    }
}
