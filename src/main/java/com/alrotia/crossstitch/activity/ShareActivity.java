/*
 * Shares one work as an image and rewards the first share. onCreate requires six views and reads
 * the work id from the "wid" extra, closing the screen when it is absent. It then fills a
 * ShareMediaAdapter through ShowShareChooserJob on the IO dispatcher, registers a
 * storage-permission launcher and observes the work from ShareViewModel. shareUri and shareFile
 * are public fields that this class never assigns, and saveToGallery does nothing while shareFile
 * is null. In onResume, a shareClicked flag on the view model triggers a one-time ShareFlowJob, a
 * snackbar and a "share" analytics event, guarded by rewardGiven and shareLogged.
 */
package com.alrotia.crossstitch.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.audio.AdManager;
import observers.ObserverWrapper;
import app.sharing.ShareAdCallback;
import app.sharing.StoragePermissionCallback;
import app.sharing.ShareWorkObserver;
import app.sharing.ShareImageSaver;
import app.sharing.ShowShareChooserJob;
import app.sharing.ShareMediaAdapter;
import app.sharing.ShareFlowJob;
import app.ui.BaseActivity;
import app.ui.DefaultExtrasProvider;
import app.widgets.ActivityShareBinding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.alrotia.crossstitch.R;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ShareActivity extends BaseActivity {
    public static final int DEFAULT_ID;
    public ActivityShareBinding binding;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Registered in onCreate, because the Activity Result API requires launchers to be registered
     * before the activity is started; StoragePermissionCallback receives the grant result.
     */
    public ActivityResultLauncher requestPermissionLauncher;
    public Uri shareUri;
    /**
     * A null value means there is nothing to save yet, and saveToGallery returns at once.
     */
    public File shareFile;
    /**
     * Both flags start false on each activity instance; onResume sets each of them at most once.
     */
    public boolean rewardGiven;
    public boolean shareLogged;
    /**
     * Built on the activity's own view model store and default factory, so the same
     * ShareViewModel, with its shareClicked flag, survives configuration changes.
     */
    public final ViewModelLazy viewModel$delegate;
    /**
     * -1 means no work; onCreate overwrites it with the "wid" extra and closes the screen when the
     * extra is missing.
     */
    public int workId;

    static {
        DEFAULT_ID = 0;
    }

    public ShareActivity() {
        super(2);
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ShareViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory, new DefaultExtrasProvider(this, 5));
        workId = -1;
    }

    @Override
    public final FrameLayout getAdContainer() {
        FrameLayout adViewContainer = (FrameLayout) binding.adViewContainer;
        return adViewContainer;
    }

    /**
     * Every call goes through the lazy holder; the first one creates the view model.
     */
    public final ShareViewModel getViewModel() {
        return (ShareViewModel) viewModel$delegate.getValue();
    }

    public final void saveToGallery() {
        if (shareFile == null) {
            return;
        }
        // ShareImageSaver gets this activity and runs on the IO dispatcher in the lifecycle scope,
        // off the main thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new ShareImageSaver(this).save(c));
    }

    @Override
    public final void finish() {
        // The exit slide mirrors the entering pair set at the top of onCreate.
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void onBackPressed() {
        // Logs a fixed debug message and then does the normal back navigation; no ad state is
        // checked here.
        Log.d("TAG", "The interstitial ad wasn't ready yet.");
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        super.onCreate(bundle);
        // Analytics is fetched before the layout, so the logging in onResume has an instance to
        // use.
        this.firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        View view = getLayoutInflater().inflate(R.layout.activity_share1, null, false);
        // Each check first sets missingId to the id it is about to look up, so a failed lookup
        // already names that view. For example, if divider is absent, the throw reports
        // R.id.divider.
        int missingId = R.id.adViewContainer;
        FrameLayout adViewContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adViewContainer);
        if (adViewContainer != null) {
            missingId = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, R.id.divider);
            if (divider != null) {
                missingId = R.id.listView;
                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.listView);
                if (listView != null) {
                    missingId = R.id.main_content;
                    CoordinatorLayout mainContent = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.main_content);
                    if (mainContent != null) {
                        missingId = R.id.preview;
                        ImageView preview = (ImageView) ViewBindings.findChildViewById(view, R.id.preview);
                        if (preview != null) {
                            missingId = R.id.tool_bar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.tool_bar);
                            if (toolbar != null) {
                                // The binding is filled field by field; its root is the inflated
                                // view itself.
                                ActivityShareBinding itemBinding = new ActivityShareBinding();
                                itemBinding.root = view;
                                itemBinding.adViewContainer = adViewContainer;
                                itemBinding.divider = divider;
                                itemBinding.listView = listView;
                                itemBinding.mainContent = mainContent;
                                itemBinding.preview = preview;
                                itemBinding.toolBar = toolbar;
                                binding = itemBinding;
                                setContentView(view);
                                setSupportActionBar((Toolbar) binding.toolBar);
                                ActionBar homeActionBar = getSupportActionBar();
                                if (homeActionBar != null) {
                                    homeActionBar.setDisplayHomeAsUpEnabled(true);
                                }
                                ActionBar showHomeActionBar = getSupportActionBar();
                                if (showHomeActionBar != null) {
                                    showHomeActionBar.setDisplayShowHomeEnabled(true);
                                }
                                ActionBar titleActionBar = getSupportActionBar();
                                if (titleActionBar != null) {
                                    titleActionBar.setTitle(R.string.share);
                                }
                                // A missing "wid" yields the -1 default. The layout is already
                                // shown, but the screen closes before any adapter, job or observer
                                // is set up.
                                if ((workId = getIntent().getIntExtra("wid", -1)) == -1) {
                                    finish();
                                    return;
                                }
                                // The adapter is put in an ObjectRef so that the chooser job,
                                // which runs on an IO thread, works on the same instance that is
                                // attached to the list.
                                Ref.ObjectRef adapterRef = new Ref.ObjectRef();
                                ShareMediaAdapter mediaAdapter = new ShareMediaAdapter(new ShareWorkObserver(this, 1));
                                adapterRef.element = mediaAdapter;
                                ((RecyclerView) binding.listView).setAdapter(mediaAdapter);
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new ShowShareChooserJob(this, adapterRef).invoke(c));
                                requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new StoragePermissionCallback(this, 0));
                                // The work LiveData for workId is observed with this activity as
                                // owner, so updates stop when it is destroyed; the
                                // ShareWorkObserver is wrapped in an ObserverWrapper first.
                                LiveData work = getViewModel().getWork(workId);
                                ShareWorkObserver workObserver = new ShareWorkObserver(this, 0);
                                work.observe(this, new ObserverWrapper(5, workObserver));
                                // If showInterstitial returns false, ads are requested right away;
                                // otherwise requestAds is not called here, and onAdEvent is the
                                // method that calls it.
                                if (!AdManager.getInstance().showInterstitial(this, new ShareAdCallback(this, 0))) {
                                    requestAds();
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six required views is missing; the message carries that
        // view's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The interstitial has shown (or failed to): the screen gets its banner. */
    public final void onAdEvent() {
        requestAds();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home item runs onBackPressed, and super's result is still returned for
        // every item, home included.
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
            // The flag is cleared first, so a later resume with no new share does nothing.
            getViewModel().shareClicked = false;
            if (!rewardGiven) {
                // ShareFlowJob runs in the lifecycle scope with no added context, so it runs on
                // that scope's main dispatcher, not on IO.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new ShareFlowJob(this).invoke(c));
                rewardGiven = true;
                // The snackbar fills the share_get_beans string with 100; ShareVideoActivity uses
                // 200.
                Snackbar.make((CoordinatorLayout) binding.mainContent, getString(R.string.share_get_beans, Integer.valueOf(100)), Snackbar.LENGTH_LONG).show();
            }
            if (!shareLogged) {
                // Logs one "share" event with type "image" per activity instance.
                Bundle bundle = BundleKt.bundleOf(new Pair("type", "image"));
                firebaseAnalytics.logEvent("share", bundle);
                shareLogged = true;
            }
        }
    }
}
