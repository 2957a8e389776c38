package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.alrotia.crossstitch.KnittingActivity;
import app.db.a_2;
import ud.b_2;
import ye.u_2;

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
		b_2.E(loadAdError, "adError");
		KnittingActivity knittingActivity = this.activity;
		// On failure a RewardedLoadRoutine is launched for the activity. No retry count is kept
		// here, unlike InterstitialAdCallback.
		a_2.z0(
				a_2.o0(knittingActivity),
				u_2.a,
				new RewardedLoadRoutine(knittingActivity, null),
				2
		);
	}

	@Override
	public final void onAdLoaded(Object value) {
		// The SDK passes the ad as Object. Any type other than RewardedInterstitialAd throws
		// ClassCastException.
		RewardedInterstitialAd rewardedAd = (RewardedInterstitialAd) value;
		b_2.E(rewardedAd, "ad");
		KnittingActivity activity = this.activity;
		activity.rewardedAd = rewardedAd;
		// finished is cleared each time a new ad is stored.
		activity.finished = false;
		rewardedAd.setFullScreenContentCallback(new ModeFullScreenCallback(activity, 2));
	}
}
