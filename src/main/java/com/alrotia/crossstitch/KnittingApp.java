/*
 * Sets up Firebase, the Coil image loader and the image viewer's configuration when the process
 * starts, and keeps the ad state that the rest of the app reads through static and instance
 * fields. onCreate reads the VIP flag and the first-open day from the "cross_stitch" preferences.
 * It starts ads only when consent was stored. Interstitial and rewarded ads are loaded into static
 * fields by the load methods, whose callbacks live in other classes, and the show methods attach a
 * full-screen callback just before showing. Interstitials are also gated by canShowInterstitial,
 * which uses the timestamps set in the constructor and in onCreate.
 */
package com.alrotia.crossstitch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.image.ImageFileLoader;
import app.material.util.MaterialUtils;
import app.ui.AdEventCallback;
import app.ui.AdsInitListener;
import app.ui.AppInstallCheckTask;
import app.ui.AppOpenAdManager;
import app.ui.BaseApplication;
import app.ui.FactoryLambda;
import app.ui.FullScreenAdCallback;
import app.ui.InterstitialAdCallback;
import app.ui.RewardedAdCallback;
import app.ui.SuccessCallbackDispatcher;
import app.view.MojitoConfig;
import app.storage.download.StorageStreamFetcher;
import catalog.CatalogLoader;

import db.DatabaseHelper;

import coil.Coil;
import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.GifDecoder;
import coil.decode.ImageDecoderDecoder;
import coil.fetch.Fetcher;
import coil.key.Keyer;
import coil.request.CachePolicy;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ktx.DatabaseKt;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;
import com.google.firebase.storage.StorageReference;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import loaderconfig.BannerHost;

import prefs.BeanCostTable;

public final class KnittingApp extends BaseApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Created in the static block as a single-thread executor, so submitted tasks run one at a
     * time, in order, off the main thread; initMobileAds uses it for MobileAds.initialize.
     */
    public static final ExecutorService backgroundExecutor;

    public static boolean adLoading;
    public static InterstitialAd interstitialAd;
    /**
     * Set by MainViewModel.acceptInvite before it writes anything, so an invite is accepted at
     * most once per process.
     */
    public static boolean inviteHandled;
    /** Set when the list of works must be reloaded (KnittingActivity, leaving a replay). */
    public static boolean refreshWorks;
    /**
     * Assigned at the start of onCreate, after super.onCreate.
     */
    public static KnittingApp instance;

    /**
     * Only checks for a non-null field; nothing here tracks how old the ad is.
     */
    public static boolean isRewardedAdLoaded() {
        return rewardedAd != null;
    }

    /**
     * Filled through the RewardedAdCallback passed in loadRewardedAd; showRewardedAd reads it.
     */
    public static RewardedAd rewardedAd;

    public static boolean adsDisabled;
    /**
     * Read from the "VIP" preference in onCreate; while true, showInterstitialAd refuses and
     * initMobileAds returns early.
     */
    public static boolean isVip = false;
    /**
     * Set at construction and set again in onCreate on a first launch; canShowInterstitial
     * measures its 120-second first-launch window from it.
     */
    public long appStartTime = 0;
    public AppOpenAdManager appHelper;
    public boolean interstitialLoading;
    /**
     * True only when no first_open_date was stored before this start.
     */
    public boolean firstLaunch;
    /**
     * Last activity that reached onStarted; it is not cleared on stop or destroy, so it may point
     * at a finished activity.
     */
    public Activity currentActivity;
    public int interstitialRetryCount;

    public int rewardedRetryCount;
    public long interstitialLoadTime;

    public long rewardedLoadTime;
    public static String signedInUid;
    /**
     * canShowInterstitial requires more than 25 000 ms since this value; at 0 that check passes
     * immediately.
     */
    public long lastAdShownTime;

    /**
     * Added as an observer of the process lifecycle in onCreate.
     */
    public final BannerHost retryAction = new BannerHost(this, 1);

    /**
     * Starts at 0 until onCreate stores the start time.
     */
    public static final MutableStateFlow loadTimeFlow = StateFlowKt.MutableStateFlow(0L);
    public static final MutableStateFlow adsReadyFlow;

    public static final MutableLiveData vipLiveData;

    static {
        adsReadyFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        vipLiveData = new MutableLiveData(Boolean.FALSE);

        ExecutorService service = Executors.newSingleThreadExecutor();
        backgroundExecutor = service;
    }

    public KnittingApp() {
        this.appStartTime = System.currentTimeMillis();
    }

    /**
     * On a first launch nothing shows for 120 000 ms after appStartTime, e.g. 60 s in gives false;
     * after that, or on later launches, an ad is allowed only when more than 25 000 ms passed
     * since lastAdShownTime, so 20 s gives false and 30 s gives true.
     */
    public final boolean canShowInterstitial() {
        if (firstLaunch && System.currentTimeMillis() - appStartTime < 120000) {
            Log.d("Knitting", "firstLaunch-----------block ad");
            return false;
        }
        return System.currentTimeMillis() - lastAdShownTime > 25000;
    }

    public final void loadInterstitialAd() {
        try {
            // Stamped before the request; any exception thrown while starting the load is
            // swallowed and the existing interstitialAd stays as it was.
            interstitialLoadTime = System.currentTimeMillis();
            AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.admob_interstitial_id), request, new InterstitialAdCallback(this));
        } catch (Exception e) {
        }
    }

    public final void loadRewardedAd() {
        try {
            rewardedLoadTime = System.currentTimeMillis();
            AdRequest request = new AdRequest.Builder().build();
            // The loaded ad reaches rewardedAd through RewardedAdCallback, not through a return
            // value.
            RewardedAd.load(this, getString(R.string.admob_rewarded_id), request, new RewardedAdCallback(this));
        } catch (Exception e) {
        }
    }

    /**
     * Returns false without showing when the user is VIP, no ad is loaded or the timing gate
     * blocks. Otherwise it returns true once show is called. With no caller callback,
     * AdEventCallback type 0 handles the ad events; a given callback is wrapped in
     * FullScreenAdCallback with type 0.
     */
    public final boolean showInterstitialAd(Activity activity, FullScreenContentCallback callback) {
        Log.d("Knitting", "showInterstitialAd===============" + canShowInterstitial());
        if (isVip || interstitialAd == null || !canShowInterstitial()) {
            return false;
        }
        if (callback == null) {
            InterstitialAd ad = interstitialAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(new AdEventCallback(this, 0));
            }
        } else {
            InterstitialAd ad = interstitialAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(new FullScreenAdCallback(callback, this, 0));
            }
        }
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.show(activity);
        }
        return true;
    }

    /**
     * No VIP or timing gate and no return value: if rewardedAd is null nothing is shown and the
     * caller gets no signal, so callers can check isRewardedAdLoaded first.
     */
    public final void showRewardedAd(FragmentActivity host, FullScreenContentCallback callback, OnUserEarnedRewardListener listener) {
        if (callback == null) {
            RewardedAd ad = rewardedAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(new AdEventCallback(this, 1));
            }
        } else {
            RewardedAd ad = rewardedAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(new FullScreenAdCallback(callback, this, 1));
            }
        }
        RewardedAd ad = rewardedAd;
        if (ad != null) {
            ad.show(host, listener);
        }
    }

    // Wraps each preferences file once and hands out the cached wrapper.
    @Override
    public final SharedPreferences getSharedPreferences(String name, int mode) {
        // The framework instance is fetched on every call, even when the cache already holds a
        // wrapper.
        SharedPreferences sharedPreferences = super.getSharedPreferences(name, mode);
        HashMap cache = BeanCostTable.prefsCache;
        // The cache is keyed by name only, so a later call with another mode gets the wrapper
        // built by the first call.
        Object cached = cache.get(name);
        if (cached == null) {
            cached = new BeanCostTable(sharedPreferences, name);
            cache.put(name, cached);
        }
        return (SharedPreferences) cached;
    }

    /**
     * Called from onCreate only when can_request_ads is stored true; otherwise another caller must
     * start ads later.
     */
    public final void initMobileAds() {
        if (isVip) {
            return;
        }
        Runnable initTask = () -> MobileAds.initialize(this, new AdsInitListener(this));
        backgroundExecutor.submit(initTask);
    }

    @Override
    public final void onCreate() {
        // Used for the init-time log at the end of onCreate.
        long startTime = System.currentTimeMillis();
        super.onCreate();
        instance = this;
        // The time of this start: the daily sign-in and the home screen's open-day count read it.
        loadTimeFlow.setValue(System.currentTimeMillis());
        // Any exception here skips the rest of the Firebase, Coil and viewer setup, but onCreate
        // carries on with preferences and ads.
        try {
            FirebaseApp.initializeApp(this);
            DatabaseKt.getDatabase(Firebase.INSTANCE).setPersistenceEnabled(true);
            ImageLoader.Builder builder = new ImageLoader.Builder(this);
            builder.diskCache(new FactoryLambda(this, 1));
            builder.memoryCache(new FactoryLambda(this, 0));
            // The third loader option (respect cache headers) is forced to false; the others keep
            // their defaults.
            builder.respectCacheHeaders(false);
            ComponentRegistry.Builder components = new ComponentRegistry.Builder();
            // Caches entries for Firebase Storage references under the reference's string form.
            components.add((Keyer<StorageReference>) (data, options) -> data.toString(), StorageReference.class);
            // Lets image requests take a StorageReference as data, read through
            // StorageStreamFetcher.
            components.add((Fetcher.Factory<StorageReference>) (data, options, loader) -> new StorageStreamFetcher(data, options), StorageReference.class);
            // From API 28 ImageDecoderDecoder decodes animated images; older devices fall back to
            // GifDecoder.
            if (Build.VERSION.SDK_INT >= 28) {
                components.add(new ImageDecoderDecoder.Factory());
            } else {
                components.add(new GifDecoder.Factory());
            }
            builder.components(components.build());

            // Switch three of the request policies to ENABLED, one after another.
            CachePolicy enabledPolicy = CachePolicy.ENABLED;
            builder.memoryCachePolicy(enabledPolicy);
            builder.diskCachePolicy(enabledPolicy);
            builder.networkCachePolicy(enabledPolicy);

            ImageLoader imageLoader = builder.build();
            Coil.setImageLoader(imageLoader);
            // The image viewer's loader and image-view factory.
            ImageFileLoader fileLoader = new ImageFileLoader(this);
            DatabaseHelper helper = new DatabaseHelper();
            MojitoConfig mojitoConfig = MojitoConfig.DEFAULT;
            mojitoConfig.mojitoState = fileLoader;
            mojitoConfig.picture = helper;
        } catch (Exception e) {
        }
        // Needed so onActivityStarted keeps currentActivity up to date.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(retryAction);
        this.appHelper = new AppOpenAdManager(this);
        // Goes through the overridden getSharedPreferences, so it returns the cached wrapper;
        // isVip must be read before the ad setup below checks it.
        SharedPreferences prefs = getSharedPreferences("cross_stitch", 0);
        isVip = prefs.getBoolean("VIP", false);
        Log.d("Knitting", "isVIP from SharedPreferences-----------------------" + isVip);
        // The returned value is discarded.
        MaterialUtils.getPrefBoolean(this, "had_show_help", false);
        SharedPreferences prefsSchedule = getSharedPreferences("cross_stitch", Context.MODE_PRIVATE);
        int firstOpenDate = prefsSchedule.getInt("first_open_date", 0);
        // A stored 0 means the day was never recorded, which marks this start as the first launch.
        if (firstOpenDate == 0) {
            this.firstLaunch = true;
            this.appStartTime = System.currentTimeMillis();
            // Days since the epoch.
            int todayDate = (int) (System.currentTimeMillis() / 86400000);
            SharedPreferences.Editor editor = getSharedPreferences("cross_stitch", Context.MODE_PRIVATE).edit();
            editor.putInt("first_open_date", todayDate);
            editor.commit();
        }
        // Runs AppInstallCheckTask on the IO dispatcher in GlobalScope, so it is tied to no
        // lifecycle and outlives any screen.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new AppInstallCheckTask(this).run(c));
        FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        // The fetch is asynchronous, and its success listener only logs whether values were
        // activated.
        Task task = remoteConfig.fetchAndActivate();
        Function1 onFetched = activated -> {
            Log.d("Knitting", "remote config fetched, activated=" + activated);
            return Unit.INSTANCE;
        };

        task.addOnSuccessListener(new SuccessCallbackDispatcher(0, onFetched));
        // getString returns the currently active values, so this start sees values activated in an
        // earlier run rather than those from the fetch just started.
        String newGroupsJson = remoteConfig.getString("newGroupV2");
        if (newGroupsJson.length() > 0) {
            CatalogLoader.loadGroupsFromJson(newGroupsJson);
        }
        SharedPreferences prefs2 = getSharedPreferences("cross_stitch", Context.MODE_PRIVATE);
        // Ads start here only after this flag was stored true.
        boolean canRequestAds = prefs2.getBoolean("can_request_ads", false);
        if (canRequestAds) {
            initMobileAds();
        }
        long endTime = System.currentTimeMillis();
        Log.d("Knitting", "Application init time========" + (endTime - startTime));
    }

    /**
     * Only onActivityStarted does any work among these lifecycle callbacks.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
