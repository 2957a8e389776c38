package app.ads;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Fragment base that hosts one banner ad view, shared with the fragment's list. The banner is
 * requested only for non-VIP users; {@link #onBannerAdLoaded()} tells the fragment when it filled.
 */
public abstract class AdLoaderHost extends Fragment {
    public AdView adView;

    public AdLoaderHost() {
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    /** Builds the banner view and requests an ad (not for VIP users). */
    public final void loadBannerAd() {
        if (KnittingApp.isVip || adView != null) {
            return;
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adView.setAdSize(AdSize.BANNER);
        // The same as app.sharing.BannerAdListener's fragment case (that merged listener also serves
        // the activities' banner base, which is not built yet).
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                onBannerAdLoaded();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Called by the banner's listener once an ad filled the shared view. */
    public void onBannerAdLoaded() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBannerAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        adView = null;
    }

    /**
     * The fragment library linked here predates default creation extras, so the extras that Hilt's
     * view model factory and SavedStateHandle need are supplied here.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        MutableCreationExtras extras = new MutableCreationExtras();
        extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, requireActivity().getApplication());
        extras.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, this);
        extras.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, this);
        if (getArguments() != null) {
            extras.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, getArguments());
        }
        return extras;
    }
}
