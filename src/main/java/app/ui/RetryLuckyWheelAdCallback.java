/*
 * Logs each full-screen ad event under the Knitting tag with a retryLuckyWheelAdCallback prefix,
 * failures at error level and the rest at debug, and changes no state.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class RetryLuckyWheelAdCallback extends FullScreenContentCallback {
    @Override
    public final void onAdClicked() {
        Log.d("Knitting", "retryLuckyWheelAdCallback Ad was clicked.");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("Knitting", "retryLuckyWheelAdCallback Ad dismissed fullscreen content.");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Throws on a null adError before anything is logged; the error's details are not included
        // in the message.
        Intrinsics.checkNotNullParameter(adError, "p0");
        Log.e("Knitting", "retryLuckyWheelAdCallback Ad failed to show fullscreen content.");
    }

    @Override
    public final void onAdImpression() {
        Log.d("Knitting", "retryLuckyWheelAdCallback Ad recorded an impression.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("Knitting", "retryLuckyWheelAdCallback Ad showed fullscreen content.");
    }
}
