package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.alrotia.crossstitch.KnittingActivity;
import kotlin.jvm.internal.Intrinsics;

// Load callback for the rewarded interstitial ad of a KnittingActivity
public final class RewardedAdCallback2 extends RewardedInterstitialAdLoadCallback {
	/**
	 * Each callback is bound to one activity, which receives the loaded ad.
	 */
	public final KnittingActivity activity;
	public RewardedAdCallback2(KnittingActivity knittingActivity) {
		this.activity = knittingActivity;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError loadAdError) {
		Intrinsics.checkNotNullParameter(loadAdError, "adError");
		KnittingActivity knittingActivity = this.activity;
		// No retry count is kept here, unlike InterstitialAdCallback. A failed load may be retried:
		// the next progress update loads again (the RewardedLoadRoutine that the first build
		// launched here is missing).
		knittingActivity.finished = false;
	}

	@Override
	public final void onAdLoaded(RewardedInterstitialAd value) {
		RewardedInterstitialAd rewardedAd = value;
		Intrinsics.checkNotNullParameter(rewardedAd, "ad");
		KnittingActivity activity = this.activity;
		activity.rewardedAd = rewardedAd;
		// finished is cleared each time a new ad is stored.
		activity.finished = false;
		rewardedAd.setFullScreenContentCallback(new ModeFullScreenCallback(activity, 2));
	}
}
