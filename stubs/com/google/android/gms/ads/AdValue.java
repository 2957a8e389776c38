// Stand-in for Google Mobile Ads (not rebuilt here): loads never fill, nothing is shown.
package com.google.android.gms.ads;

/** Never created here: no ad is ever paid for. */
public final class AdValue {
    private AdValue() {}

    public String getCurrencyCode() { return "USD"; }

    public int getPrecisionType() { return 0; }

    public long getValueMicros() { return 0L; }
}
