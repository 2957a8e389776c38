// Stand-in for Google Mobile Ads (not rebuilt here): loads never fill, nothing is shown.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** Stand-in constructor (the SDK's also takes a cause and a ResponseInfo). */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
