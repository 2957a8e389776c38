/*
 * Routes both outcomes of the full-screen ad, shown or failed to show, to the same onAdEvent call
 * on target. kind 0 casts target to ShareActivity, and any other kind casts it to
 * ShareVideoActivity.
 */
package app.sharing;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.alrotia.crossstitch.activity.ShareActivity;
import com.alrotia.crossstitch.activity.ShareVideoActivity;

/**
 * The share screens' interstitial (AdCallback kinds 0 and 1): shown or failed to show, the screen
 * goes on with onAdEvent.
 */
public final class ShareAdCallback extends FullScreenContentCallback {
    /**
     * Has to match the class of target, or the cast in onAdEvent throws.
     */
    public final int kind;
    public final Object target;

    public ShareAdCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        onAdEvent();
    }

    /**
     * Called when the ad appears, not when it closes, so the screen carries on while the ad is
     * still on top.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        onAdEvent();
    }

    private void onAdEvent() {
        if (kind == 0) {
            ((ShareActivity) target).onAdEvent();
        } else {
            ((ShareVideoActivity) target).onAdEvent();
        }
    }
}
