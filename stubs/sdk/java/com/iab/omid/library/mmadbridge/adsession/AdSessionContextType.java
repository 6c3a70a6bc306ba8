package com.iab.omid.library.mmadbridge.adsession;

/**
 * Stand-in for the OM SDK internals (not served): what an ad session measures, an HTML or
 * JavaScript ad in its own WebView, or a native ad view.
 */
public enum AdSessionContextType {
    HTML, JAVASCRIPT, NATIVE
}
