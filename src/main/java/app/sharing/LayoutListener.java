/*
 * Global-layout callback serving two owners, chosen by type. For type 0 it waits until the
 * BannerAdFragment's ad container has a positive width. Then, once only, it sets the unit id,
 * sizes the banner to that width, attaches ad and paid-event listeners and loads a request. Any
 * other type clears the MyWorkFragment's pending request.
 */
package app.sharing;

import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.mywork.MyWorkFragment;
import listeners.PaidEventListener;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final int type;
	public final Object target;

	public LayoutListener(Object target, int i) {
		this.type = i;
		this.target = target;
	}

	@Override
	public final void onGlobalLayout() {
		int i = this.type;
		final Object targetObject = this.target;
		switch (i) {
			case 0:
				final BannerAdFragment bannerAdFragment = (BannerAdFragment) targetObject;
				ud.b_2.E(bannerAdFragment, "this$0");
				int width = bannerAdFragment.getAdContainer().getWidth();
				// adSized makes the setup run once; passes made before the container is measured
				// report width 0 and are ignored, so a later pass can retry.
				if (bannerAdFragment.adSized || width <= 0) {
					return;
				}
				bannerAdFragment.adSized = true;
				BaseAdView adView = bannerAdFragment.adView;
				if (adView != null) {
					adView.setAdUnitId(bannerAdFragment.getResources().getString(R.string.admob_banner_id));
				}
				BaseAdView adView2 = bannerAdFragment.adView;
				if (adView2 != null) {
					float containerWidth = bannerAdFragment.getAdContainer().getWidth();
					AdSize adSize;
					if (containerWidth == 0.0f) {
						adSize = AdSize.BANNER;
						ud.b_2.C(adSize, "BANNER");
					} else {
						// The adaptive size wants the width in dp: a 1080 px container at density
						// 2.75 gives 392.7, cast down to 392.
						adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(bannerAdFragment, (int) (containerWidth / bannerAdFragment.getResources().getDisplayMetrics().density));
						ud.b_2.C(adSize, "getCurrentOrientationAnc\u2026AdaptiveBannerAdSize(...)");
					}
					adView2.setAdSize(adSize);
				}
				BaseAdView adView3 = bannerAdFragment.adView;
				if (adView3 != null) {
					adView3.setAdListener(new BannerAdListener(bannerAdFragment, 0));
				}
				// Each step checks adView for null, so a pass that arrives before requestAds has
				// created the banner sets adSized but loads nothing.
				AdRequest adRequest = new AdRequest.Builder().build();
				ud.b_2.C(adRequest, "build(...)");
				BaseAdView adView4 = bannerAdFragment.adView;
				if (adView4 != null) {
					adView4.setOnPaidEventListener(new PaidEventListener(bannerAdFragment, 28));
				}
				BaseAdView adView5 = bannerAdFragment.adView;
				if (adView5 != null) {
					adView5.loadAd(adRequest);
					return;
				}
				return;
			default:
				MyWorkFragment myWorkFragment = (MyWorkFragment) targetObject;
				int code = MyWorkFragment.requestCode;
				ud.b_2.E(myWorkFragment, "this$0");
				myWorkFragment.pendingRequest = null;
				return;
		}
	}
}
