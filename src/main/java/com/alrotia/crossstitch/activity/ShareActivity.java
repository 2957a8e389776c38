package com.alrotia.crossstitch.activity;

import a2.f_2;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.o0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AdManager;
import app.observers.ObserverWrapper;
import app.sharing.AdCallback;
import app.sharing.CallbackRouter;
import app.sharing.ShareImageCallback;
import app.sharing.ShareImageSaver;
import app.sharing.ShareImageTargetsLoader;
import app.sharing.ShareMediaAdapter;
import app.sharing.ShareRewardJob;
import app.ui.BaseActivity;
import app.ui.DefaultExtrasProvider;
import app.widgets.ItemBinding;

import c.r_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;

import f.d_2;

import f9.o_2;

import java.io.File;

import k6.i_2;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import app.db.a_2;

import s2.g0_2;

import te.n0_2;

/**
 * Shares the image of one work. It needs the "wid" extra and closes at once without it.
 */
public final class ShareActivity extends BaseActivity {
    public static final int DEFAULT_ID;
    public ItemBinding binding;
    public FirebaseAnalytics firebaseAnalytics;
    public ActivityResultLauncher resultLauncher;
    public Uri imageUri;
    public File imageFile;
    public boolean rewardGiven;
    public boolean shareLogged;
    public final ViewModelLazy viewModel$delegate;
    public int workId;

    static {
        DEFAULT_ID = 0;
    }

    public ShareActivity() {
        super(2);
        r_2 factoryProducer = new r_2(this, 14);
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ShareViewModel.class),
                new r_2(this, 15), factoryProducer, new DefaultExtrasProvider(this, 5));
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
        // Nothing to save until the image file has been produced.
        if (imageFile == null) {
            return;
        }
        a_2.z0(a_2.o0(this), n0_2.b, new ShareImageSaver(this, null), 2);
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
        View view = getLayoutInflater().inflate(R.layout.activity_share1, null, false);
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
                        missingId = R.id.preview;
                        ImageView preview = (ImageView) f_2.f(R.id.preview, view);
                        if (preview != null) {
                            missingId = R.id.tool_bar;
                            Toolbar toolbar = (Toolbar) f_2.f(R.id.tool_bar, view);
                            if (toolbar != null) {
                                ItemBinding itemBinding = new ItemBinding();
                                itemBinding.root = view;
                                itemBinding.adViewContainer = adViewContainer;
                                itemBinding.divider = divider;
                                itemBinding.listView = listView;
                                itemBinding.mainContent = mainContent;
                                itemBinding.preview = preview;
                                itemBinding.toolBar = toolbar;
                                binding = itemBinding;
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
                                // Without a work id the screen closes before any adapter, loader,
                                // launcher or ad is set up.
                                if ((workId = getIntent().getIntExtra("wid", -1)) == -1) {
                                    finish();
                                    return;
                                }
                                // A holder object lets the loader coroutine reach the adapter
                                // after onCreate returns.
                                Ref.ObjectRef adapterRef = new Ref.ObjectRef();
                                ShareMediaAdapter mediaAdapter = new ShareMediaAdapter(new ShareImageCallback(this, 1));
                                adapterRef.element = mediaAdapter;
                                ((RecyclerView) binding.listView).setAdapter(mediaAdapter);
                                a_2.z0(a_2.o0(this), n0_2.b, new ShareImageTargetsLoader(this, adapterRef, null), 2);
                                // Activity result launchers must be registered before the activity
                                // is started, so this happens in onCreate.
                                resultLauncher = registerForActivityResult(new d_2(0), new CallbackRouter(this, 0));
                                o0_2 work = getViewModel().getWork(workId);
                                ShareImageCallback workObserver = new ShareImageCallback(this, 0);
                                work.e(this, new ObserverWrapper(5, workObserver));
                                KnittingApp app = KnittingApp.instance;
                                // The banner is loaded only when showInterstitial returns false.
                                // Otherwise AdCallback handles what follows.
                                if (!AdManager.getInstance().showInterstitial(this, new AdCallback(this, 0))) {
                                    loadBannerAd();
                                }
                                return;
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

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returning from a share grants the reward and logs the event only once.
        if (!rewardGiven && getViewModel().shareClicked) {
            // Cleared first, so a later resume without a new share click does nothing.
            getViewModel().shareClicked = false;
            if (!rewardGiven) {
                a_2.z0(a_2.o0(this), null, new ShareRewardJob(this, null), 3);
                rewardGiven = true;
                // An image share announces 100 beans. The video screen announces 200.
                o_2.f((CoordinatorLayout) binding.mainContent, getString(R.string.share_get_beans, Integer.valueOf(100)), 0).h();
            }
            // Logged at most once per activity instance, with type "image".
            if (!shareLogged) {
                Bundle bundle = i_2.j("type", "image");
                firebaseAnalytics.logEvent("share", bundle);
                shareLogged = true;
            }
        }
    }
}
