/*
 * WebChromeClient that MainActivity sets on its WebView; progress updates go only to the base
 * implementation.
 */
package com.raltarix.origin4;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressWebChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
