// Stand-in for Google Mobile Ads (not rebuilt here): loads never fill, nothing is shown.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
