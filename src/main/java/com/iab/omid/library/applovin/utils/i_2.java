/*
 * Wraps WebView message listeners. The first a removes the listener registered under a JavaScript
 * object name through the WebViewProviderBoundaryInterface, and throws
 * UnsupportedOperationException when p_2.d.b() is false. The second a passes all of its arguments
 * on to q2.e_2.a.
 */
package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import r2.p_2;

public class i_2 {

    public void a(@NonNull WebView webView,
                  @NonNull String jsObjectName) {
        int featureState = q2.e_2.a;
        if (p_2.d.b()) {
            WebViewProviderBoundaryInterface impl = (WebViewProviderBoundaryInterface) q2.e_2.c(webView).c;
            // Removal is by name, so it affects only a listener added under this same
            // jsObjectName.
            impl.removeWebMessageListener(jsObjectName);
        } else {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
    }

    public void a(@NonNull WebView webView,
                  @NonNull String jsObjectName,
                  @NonNull Set<String> allowedOriginRules,
                  @NonNull q2.d_2 listener) {
        q2.e_2.a(webView, jsObjectName, allowedOriginRules, listener);
    }

}
