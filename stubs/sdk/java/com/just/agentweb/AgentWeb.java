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
    public Object n;
    /** Holds the loading indicator (a LoadingDialog), or null without one. */
    public DatabaseHolder f;
    public final WebView webView;

    public AgentWeb(AgentBuilder builder, Object unused) {
        FrameLayout frame = new FrameLayout(builder.activity);
        webView = new WebView(builder.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        View error = builder.h == 0 ? null : LayoutInflater.from(builder.activity).inflate(builder.h, frame, false);
        if (error != null) {
            error.setVisibility(View.GONE);
            frame.addView(error);
            View retry = error.findViewById(builder.i);
            (retry != null ? retry : error).setOnClickListener(v -> {
                error.setVisibility(View.GONE);
                webView.reload();
            });
        }
        LoadingDialog loading = builder.c ? new LoadingDialog(frame) : null;
        f = new DatabaseHolder(loading);
        n = new HeaderWebClient(webView);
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
        builder.b.addView(frame, builder.d);
    }

    /** The builder: b the parent, c whether to show a loading indicator, d the layout params, h the error layout, i its retry view id. */
    public static class AgentBuilder {
        final Activity activity;
        public ViewGroup b;
        public boolean c;
        public ViewGroup.LayoutParams d;
        public int h;
        public int i;
        public int j;

        public AgentBuilder(Activity activity) {
            this.activity = activity;
        }
    }
}
