package com.alrotia.crossstitch.activity;

import a2.f_2;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.o0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AdManager;
import app.observers.ObserverWrapper;
import app.screens.SettingBinding;
import app.sharing.AdCallback;
import app.sharing.CallbackRouter;
import app.sharing.ShareMediaAdapter;
import app.sharing.ShareTargetsLoader;
import app.sharing.ShareVideoCallback;
import app.sharing.ShareVideoCompletionListener;
import app.sharing.ShareVideoRewardJob;
import app.sharing.VideoExporter;
import app.ui.BaseActivity;
import app.ui.DefaultExtrasProvider;

import c.r_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;

import f.d_2;

import f9.o_2;

import k6.i_2;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import app.db.a_2;

import s2.g0_2;

import te.n0_2;

/**
 * Shares the recorded video of one work. It needs both the "wid" and "videoPath" extras, otherwise
 * it finishes.
 */
public final class ShareVideoActivity extends BaseActivity {
    public static final int DEFAULT_ID;
    public SettingBinding binding;
    public FirebaseAnalytics firebaseAnalytics;
    public ActivityResultLauncher resultLauncher;
    public String videoPath;
    public boolean rewardGiven;
    public boolean shareLogged;
    public final ViewModelLazy viewModel$delegate;
    public int workId;

    static {
        DEFAULT_ID = 0;
    }

    public ShareVideoActivity() {
        super(3);
        r_2 factoryProducer = new r_2(this, 16);
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ShareViewModel.class),
                new r_2(this, 17), factoryProducer, new DefaultExtrasProvider(this, 6));
        // -1 means no work, matching the default used when reading "wid".
        workId = -1;
    }

    @Override
    public final FrameLayout getAdContainer() {
        FrameLayout adViewContainer = (FrameLayout) binding.adViewContainer;
        return adViewContainer;
    }

    public final ShareViewModel getViewModel() {
        return (ShareViewModel) viewModel$delegate.getValue();
    }

    public final void saveToGallery() {
        // Nothing to export until a video path has been received.
        if (videoPath == null) {
            return;
        }
        a_2.z0(a_2.o0(this), n0_2.b, new VideoExporter(this, null), 2);
    }

    @Override
    public final void finish() {
        super.finish();
        // Mirrors the opening slide set in onCreate, and must follow super.finish().
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void onBackPressed() {
        Log.d("TAG", "The interstitial ad wasn't ready yet.");
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        super.onCreate(bundle);
        this.firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        View view = getLayoutInflater().inflate(R.layout.activity_share_video, null, false);
        // Each lookup first records its own id, so the exception names the first absent view.
        int missingId = R.id.adViewContainer;
        FrameLayout adViewContainer = (FrameLayout) f_2.f(R.id.adViewContainer, view);
        if (adViewContainer != null) {
            missingId = R.id.divider;
            View divider = f_2.f(R.id.divider, view);
            if (divider != null) {
                missingId = R.id.listView;
                RecyclerView listView = (RecyclerView) f_2.f(R.id.listView, view);
                if (listView != null) {
                    missingId = R.id.main_content;
                    CoordinatorLayout mainContent = (CoordinatorLayout) f_2.f(R.id.main_content, view);
                    if (mainContent != null) {
                        missingId = R.id.play;
                        AppCompatImageView play = (AppCompatImageView) f_2.f(R.id.play, view);
                        if (play != null) {
                            missingId = R.id.preview;
                            VideoView preview = (VideoView) f_2.f(R.id.preview, view);
                            if (preview != null) {
                                // preview_layout is optional: it has no null check and no
                                // missingId entry, so the binding may hold null for it.
                                RelativeLayout previewLayout = (RelativeLayout) f_2.f(R.id.preview_layout, view);
                                missingId = R.id.tool_bar;
                                Toolbar toolbar = (Toolbar) f_2.f(R.id.tool_bar, view);
                                if (toolbar != null) {
                                    this.binding = new SettingBinding(view, adViewContainer, divider, listView, mainContent,
                                            play, preview, previewLayout, toolbar);
                                    setContentView(view);
                                    q((Toolbar) binding.toolBar);
                                    g0_2 homeActionBar = o();
                                    if (homeActionBar != null) {
                                        homeActionBar.l0(true);
                                    }
                                    g0_2 showHomeActionBar = o();
                                    if (showHomeActionBar != null) {
                                        showHomeActionBar.m0(true);
                                    }
                                    g0_2 titleActionBar = o();
                                    if (titleActionBar != null) {
                                        titleActionBar.t0(R.string.share);
                                    }
                                    this.workId = getIntent().getIntExtra("wid", -1);
                                    String path = videoPath = getIntent().getStringExtra("videoPath");
                                    // If either extra is missing, the screen finishes before any
                                    // adapter, loader, player, launcher or ad is set up.
                                    if (this.workId != -1 && path != null) {
                                        // A holder object lets the loader coroutine reach the
                                        // adapter after onCreate returns.
                                        Ref.ObjectRef adapterRef = new Ref.ObjectRef();
                                        ShareMediaAdapter mediaAdapter = new ShareMediaAdapter(new ShareVideoCallback(this, 1));
                                        adapterRef.element = mediaAdapter;
                                        ((RecyclerView) binding.listView).setAdapter(mediaAdapter);
                                        a_2.z0(a_2.o0(this), n0_2.b, new ShareTargetsLoader(this, adapterRef, null), 2);
                                        o0_2 work = getViewModel().getWork(this.workId);
                                        ShareVideoCallback workObserver = new ShareVideoCallback(this, 0);
                                        work.e(this, new ObserverWrapper(6, workObserver));
                                        ((VideoView) binding.preview).setVideoURI(Uri.parse(videoPath));
                                        ((VideoView) binding.preview).requestFocus();
                                        ((VideoView) binding.preview).setOnCompletionListener(new ShareVideoCompletionListener(this));
                                        ((AppCompatImageView) binding.play)
                                                .setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 9));
                                        // Activity result launchers must be registered before the
                                        // activity is started, so this happens in onCreate.
                                        resultLauncher = registerForActivityResult(new d_2(0), new CallbackRouter(this, 1));
                                        KnittingApp app = KnittingApp.instance;
                                        // The banner is loaded only when showInterstitial returns
                                        // false. Otherwise AdCallback handles what follows.
                                        if (!AdManager.getInstance().showInterstitial(this, new AdCallback(this, 1))) {
                                            loadBannerAd();
                                        }
                                        return;
                                    }
                                    finish();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like back, and the call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pauses the preview while the screen is hidden. onResume starts it again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ((VideoView) binding.preview).pause();
    }

    /**
     * Restarts the preview and hides the play button on every resume, then checks for a pending
     * share reward.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((VideoView) binding.preview).start();
        ((AppCompatImageView) binding.play).setVisibility(View.GONE);
        // Returning from a share grants the reward and logs the event only once.
        if (!rewardGiven && getViewModel().shareClicked) {
            // Cleared first, so a later resume without a new share click does nothing.
            getViewModel().shareClicked = false;
            if (!rewardGiven) {
                a_2.z0(a_2.o0(this), null, new ShareVideoRewardJob(this, null), 3);
                rewardGiven = true;
                // A video share announces 200 beans, against 100 for an image.
                o_2.f((CoordinatorLayout) binding.mainContent, getString(R.string.share_get_beans, Integer.valueOf(200)), 0).h();
            }
            // Logged at most once per activity instance, with type "video".
            if (!shareLogged) {
                Bundle bundle = i_2.j("type", "video");
                firebaseAnalytics.logEvent("share", bundle);
                shareLogged = true;
            }
        }
    }
}
