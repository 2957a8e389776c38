/*
 * Shows a banner ad in the container a subclass supplies, unless the app is in VIP mode, and ties
 * that banner to the activity lifecycle. requestAds subscribes to the VIP LiveData and builds one
 * banner the first time it emits TRUE. onPause, onResume and onDestroy forward to that banner, and
 * onDestroy also empties the container and drops the subscription. The adSized flag is read and
 * set by LayoutListener, which sizes and loads the banner on a later layout pass.
 */
package app.sharing;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.audio.AdManager;
import app.ui.BaseInjectedActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.KnittingApp;
import observers.ObserverWrapper;

public abstract class BannerAdFragment extends BaseInjectedActivity {
	public static final int DEFAULT_FLAG = 0;
	public boolean adSized;
	public AdView adView;

	public abstract FrameLayout getAdContainer();

	public BannerAdFragment(int i) {
		super(i);
	}

	public final void requestAds() {
		if (!KnittingApp.isVip) {
			AdManager.getInstance().preloadAd();
			androidx.lifecycle.LiveData vipData = KnittingApp.vipLiveData;
			// Once the ads are set up, a banner goes into the ad container.
			kotlin.jvm.functions.Function1<Object, kotlin.Unit> callback = ready -> {
				// The null check keeps repeated TRUE emissions from adding a second banner to the
				// container.
				if (Boolean.TRUE.equals(ready) && this.adView == null) {
					this.adView = new AdView(this);
					this.adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
					this.adView.setAdSize(AdSize.BANNER);
					getAdContainer().addView(this.adView);
					this.adView.loadAd(new AdRequest.Builder().build());
				}
				return kotlin.Unit.INSTANCE;
			};
			vipData.observe(this, new ObserverWrapper(3, callback));
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AdView adView = this.adView;
		if (adView != null) {
			adView.destroy();
		}
		this.adView = null;
		getAdContainer().removeAllViews();
		KnittingApp.vipLiveData.removeObservers(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		AdView adView = this.adView;
		if (adView != null) {
			adView.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AdView adView = this.adView;
		if (adView != null) {
			adView.resume();
		}
	}
}
