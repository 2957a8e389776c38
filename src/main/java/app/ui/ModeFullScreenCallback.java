/*
 * Reacts to full-screen ad events for a KnittingActivity in one of four ways, chosen by mode. Mode
 * 0 logs each event and, on dismissal, moves a pending lastSavedStep into the view model's
 * luckyPoints. Mode 1 logs and finishes the activity once the ad shows or fails to show. Mode 2,
 * on dismissal, clears the activity's rewardedAd and finished flag and credits the lucky wheel
 * with points counted from lastSavedStep; any other mode asks the activity for new ads after a
 * show or a failed show. A lastSavedStep of -1 means nothing is pending.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.alrotia.crossstitch.KnittingActivity;

import databinding.ActivityKnittingBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ModeFullScreenCallback extends FullScreenContentCallback {

    /**
     * Set at construction and never changed; only 0, 1 and 2 have cases, and every other value
     * shares the default branch.
     */
    public final int mode;

    public final KnittingActivity activity;

    public ModeFullScreenCallback(KnittingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        switch (this.mode) {
            case 0:
                Log.d("Knitting", "gameFullScreenContentCallback Ad was clicked.");
                break;
            case 1:
                Log.d("Knitting", "Game Ad was clicked.");
                break;
            case 2:
                break;
            default:
                super.onAdClicked();
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            case 0:
                Log.d("Knitting", "gameFullScreenContentCallback Ad dismissed fullscreen content.");
                // After copying, the step is reset to -1 so that a second dismissal cannot apply
                // the same step again.
                if (this.activity.getViewModel().lastSavedStep >= 0) {
                    this.activity.getViewModel().luckyPoints.setValue(this.activity.getViewModel().lastSavedStep);
                    this.activity.getViewModel().lastSavedStep = -1;
                    break;
                }
                break;
            case 1:
                Log.d("Knitting", "Game Ad dismissed fullscreen content.");
                break;
            case 2:
                // Cleared before the pending check, so the used ad is dropped even when no points
                // are owed.
                this.activity.rewardedAd = null;
                this.activity.finished = false;
                if (this.activity.getViewModel().lastSavedStep >= 0) {
                    Number value = (Integer) this.activity.getViewModel().gameStateFlow.getValue();
                    // Points are the gap between the current game state, with null read as 0, and
                    // the saved step. Example: state 350 with lastSavedStep 200 gives
                    // addPoints(150, 200, ...); RewardEarnedListener stores that 200 for rewards
                    // that are not retries.
                    int points = (value == null ? Integer.valueOf(0) : value).intValue() - this.activity.getViewModel().lastSavedStep;
                    ActivityKnittingBinding activityBinding = this.activity.binding;
                    if (activityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int savedStep = this.activity.getViewModel().lastSavedStep;
                    final KnittingActivity host = this.activity;
                    activityBinding.luckyWheel.addPoints(points, savedStep, () -> {
                        host.binding.luckyWheel.invalidate();
                        return kotlin.Unit.INSTANCE;
                    });
                    // Reset only after addPoints returns, so if addPoints throws, the step stays
                    // pending.
                    this.activity.getViewModel().lastSavedStep = -1;
                    break;
                }
                break;
            default:
                super.onAdDismissedFullScreenContent();
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 0:
                // The null check runs before logging or any state change, so a null error throws
                // without touching the activity.
                Intrinsics.checkNotNullParameter(adError, "p0");
                Log.e("Knitting", "gameFullScreenContentCallback Ad failed to show fullscreen content.");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(adError, "p0");
                Log.e("Knitting", "Game Ad failed to show fullscreen content.");
                this.activity.finish();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(adError, "adError");
                this.activity.rewardedAd = null;
                this.activity.finished = false;
                break;
            default:
                Intrinsics.checkNotNullParameter(adError, "var1");
                this.activity.requestAds();
                break;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.mode) {
            case 0:
                Log.d("Knitting", "gameFullScreenContentCallback Ad recorded an impression.");
                break;
            case 1:
                Log.d("Knitting", "Game Ad recorded an impression.");
                break;
            case 2:
                break;
            default:
                super.onAdImpression();
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.mode) {
            case 0:
                Log.d("Knitting", "gameFullScreenContentCallback Ad showed fullscreen content.");
                break;
            case 1:
                Log.d("Knitting", "Game Ad showed fullscreen content.");
                this.activity.finish();
                break;
            case 2:
                break;
            default:
                this.activity.requestAds();
                break;
        }
    }
}
