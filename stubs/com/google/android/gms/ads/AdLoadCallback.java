// Stand-in for Google Mobile Ads (not rebuilt here): loads never fill, nothing is shown.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
