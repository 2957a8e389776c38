package app.sharing;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.audio.AdManager;
import app.ui.BaseInjectedActivity;
import com.google.android.gms.ads.AdView;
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
			androidx.lifecycle.o0_2 vipData = KnittingApp.vipLiveData;
			androidx.fragment.app.s_2 callback = new androidx.fragment.app.s_2(this, 7);
			vipData.e(this, new ObserverWrapper(3, callback));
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
		KnittingApp.vipLiveData.i(this);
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
