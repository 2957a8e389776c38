/*
 * Shares one work's video, plays it in a preview and rewards the first share. onCreate requires
 * seven views (preview_layout is optional) and closes the screen unless both a "wid" extra and a
 * "videoPath" extra are given. ShareTargetsLoader fills the ShareMediaAdapter on the IO
 * dispatcher, ShareViewModel supplies the work, and the VideoView plays the file from videoPath.
 * onPause pauses the video and onResume restarts it. A returning share runs ShareVideoPreparer
 * once, shows a snackbar with 200 and logs a "share" event of type "video".
 */
package com.alrotia.crossstitch.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.audio.AdManager;
import observers.ObserverWrapper;
import app.widgets.ActivityShareVideoBinding;
import app.sharing.ShareAdCallback;
import app.sharing.StoragePermissionCallback;
import app.sharing.ShareMediaAdapter;
import app.sharing.ShareTargetsLoader;
import app.sharing.ShareVideoCallback;
import app.sharing.ShareVideoCompletionListener;
import app.sharing.ShareVideoPreparer;
import app.sharing.VideoExporter;
import app.ui.BaseActivity;
import app.ui.DefaultExtrasProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.alrotia.crossstitch.R;

import com.google.android.material.snackbar.Snackbar;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ShareVideoActivity extends BaseActivity {
    public static final int DEFAULT_ID;
    public ActivityShareVideoBinding binding;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Registered in onCreate, before the activity is started, as the Activity Result API requires;
     * StoragePermissionCallback receives the grant result.
     */
    public ActivityResultLauncher resultLauncher;
    /**
     * Set in onCreate from the "videoPath" extra and parsed into the URI for playback. Both the
     * start-up check and saveToGallery treat null as no video.
     */
    public String videoPath;
    /**
     * Both flags start false on each activity instance; onResume sets each of them at most once.
     */
    public boolean rewardGiven;
    public boolean shareLogged;
    /**
     * Built on the activity's own view model store and default factory, so the ShareViewModel and
     * its shareClicked flag survive configuration changes.
     */
    public final ViewModelLazy viewModel$delegate;
    /**
     * -1 means no work; onCreate overwrites it from the "wid" extra.
     */
    public int workId;

    static {
        DEFAULT_ID = 0;
    }

    public ShareVideoActivity() {
        super(3);
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ShareViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory, new DefaultExtrasProvider(this, 6));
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
        // With no path there is nothing to export, so the method returns without launching
        // anything.
        if (videoPath == null) {
            return;
        }
        // VideoExporter gets this activity and runs on the IO dispatcher in the lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new VideoExporter(this).invoke(c));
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
        // checked.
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
        View view = getLayoutInflater().inflate(R.layout.activity_share_video, null, false);
        // Each required check first sets missingId to the id it is about to look up, so a failed
        // lookup already names that view. For example, if play is absent, the throw reports
        // R.id.play.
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
                        missingId = R.id.play;
                        AppCompatImageView play = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.play);
                        if (play != null) {
                            missingId = R.id.preview;
                            VideoView preview = (VideoView) ViewBindings.findChildViewById(view, R.id.preview);
                            if (preview != null) {
                                // preview_layout is looked up without updating missingId or
                                // checking for null, so the binding may get null here and the
                                // screen still opens.
                                RelativeLayout previewLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.preview_layout);
                                missingId = R.id.tool_bar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.tool_bar);
                                if (toolbar != null) {
                                    // The binding is built in one constructor call from the root
                                    // and all eight lookups.
                                    this.binding = new ActivityShareVideoBinding(view, adViewContainer, divider, listView, mainContent,
                                            play, preview, previewLayout, toolbar);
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
                                    // Both extras are read before the check, so videoPath is set
                                    // even when the screen then closes. Either a -1 id or a null
                                    // path leads to the finish() call below.
                                    this.workId = getIntent().getIntExtra("wid", -1);
                                    String path = videoPath = getIntent().getStringExtra("videoPath");
                                    if (this.workId != -1 && path != null) {
                                        // The adapter is put in an ObjectRef so that
                                        // ShareTargetsLoader, which runs on an IO thread, fills
                                        // the same instance that is attached to the list.
                                        Ref.ObjectRef adapterRef = new Ref.ObjectRef();
                                        ShareMediaAdapter mediaAdapter = new ShareMediaAdapter(new ShareVideoCallback(this, 1));
                                        adapterRef.element = mediaAdapter;
                                        ((RecyclerView) binding.listView).setAdapter(mediaAdapter);
                                        // ShareTargetsLoader gets this activity and the adapter
                                        // holder, and runs in the lifecycle scope, so it is
                                        // cancelled when the activity is destroyed.
                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new ShareTargetsLoader(this, adapterRef).invoke(c));
                                        // The work LiveData is observed with this activity as
                                        // owner, through an ObserverWrapper around a
                                        // ShareVideoCallback.
                                        LiveData work = getViewModel().getWork(this.workId);
                                        ShareVideoCallback workObserver = new ShareVideoCallback(this, 0);
                                        work.observe(this, new ObserverWrapper(6, workObserver));
                                        ((VideoView) binding.preview).setVideoURI(Uri.parse(videoPath));
                                        ((VideoView) binding.preview).requestFocus();
                                        ((VideoView) binding.preview).setOnCompletionListener(new ShareVideoCompletionListener(this));
                                        ((AppCompatImageView) binding.play)
                                                .setOnClickListener(v -> {
                                                    // Replay: the video starts again and the button hides.
                                                    ((VideoView) binding.preview).start();
                                                    v.setVisibility(View.GONE);
                                                });
                                        // The launcher is registered only on this success path,
                                        // after playback is set up.
                                        resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new StoragePermissionCallback(this, 1));
                                        // If no interstitial is shown, ads are requested right
                                        // away; otherwise requestAds is not called here, and
                                        // onAdEvent is the method that calls it.
                                        if (!AdManager.getInstance().showInterstitial(this, new ShareAdCallback(this, 1))) {
                                            requestAds();
                                        }
                                        return;
                                    }
                                    // Reached when the id or the path is missing: the layout is
                                    // already shown, but nothing is loaded, observed or played.
                                    finish();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; preview_layout can never end up here.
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
        // every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Playback pauses with the activity; onResume starts it again.
        super.onPause();
        ((VideoView) binding.preview).pause();
    }

    @Override
    public final void onResume() {
        // Every resume, including the first one after onCreate, starts the preview and hides the
        // play button; the button's click handler is the other way to start playback.
        super.onResume();
        ((VideoView) binding.preview).start();
        ((AppCompatImageView) binding.play).setVisibility(View.GONE);
        // Returning from a share grants the reward and logs the event only once.
        if (!rewardGiven && getViewModel().shareClicked) {
            // The flag is cleared first, so a later resume with no new share only restarts the
            // video.
            getViewModel().shareClicked = false;
            if (!rewardGiven) {
                // ShareVideoPreparer runs in the lifecycle scope with no added context, so it runs
                // on that scope's main dispatcher, not on IO.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new ShareVideoPreparer(this).prepare(c));
                rewardGiven = true;
                // The snackbar fills the share_get_beans string with 200, where the image screen
                // uses 100.
                Snackbar.make((CoordinatorLayout) binding.mainContent, getString(R.string.share_get_beans, Integer.valueOf(200)), Snackbar.LENGTH_LONG).show();
            }
            if (!shareLogged) {
                // Logs one "share" event with type "video" per activity instance.
                Bundle bundle = BundleKt.bundleOf(new Pair("type", "video"));
                firebaseAnalytics.logEvent("share", bundle);
                shareLogged = true;
            }
        }
    }
}
