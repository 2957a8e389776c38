/*
 * Shows one category's pictures in a RecyclerView. onCreate inflates the layout, checks that the
 * ad container, list and toolbar exist, sets up the toolbar, then attaches a GalleryAdapter to the
 * list. The category id comes from the "cid" extra and reaches a CategoryLoader through a
 * Ref.IntRef. The loader runs on the IO dispatcher in the lifecycle scope, so its work is
 * cancelled when the activity is destroyed. Ads come last: an interstitial is offered, requestAds
 * is called, and getAdContainer hands BaseActivity the frame from the binding.
 */
package com.alrotia.crossstitch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.audio.AdManager;
import app.gallery.ui.GalleryAdapter;
import app.sharing.CategoryClickHandler;
import app.sharing.CategoryLoader;
import app.ui.BaseActivity;
import app.ui.DefaultExtrasProvider;
import app.ui2.CategoryBinding;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.gallery.CategoryViewModel;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import producers.ActivityProducer;

public final class CategoryActivity extends BaseActivity {
    public static final int DEFAULT_ID;
    /**
     * Assigned only in onCreate, once every required view is found; getAdContainer reads it, so it
     * cannot be used before onCreate has run.
     */
    public CategoryBinding binding;
    public GalleryAdapter adapter;
    /**
     * Creates CategoryViewModel on its first getValue(), from the producers built in the
     * constructor; onCreate triggers that when it builds the adapter.
     */
    public final ViewModelLazy viewModel$delegate;

    static {
        DEFAULT_ID = 0;
    }

    public CategoryActivity() {
        super(1);
        ActivityProducer factoryProducer = new ActivityProducer(this, 4);
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CategoryViewModel.class),
                new ActivityProducer(this, 9), factoryProducer, new DefaultExtrasProvider(this, 2));
    }

    /**
     * Returns the lazy holder itself, not the view model; callers must call getValue() to get, and
     * on the first call create, the CategoryViewModel.
     */
    public final ViewModelLazy getViewModel() {
        return viewModel$delegate;
    }

    @Override
    public final FrameLayout getAdContainer() {
        FrameLayout adViewContainer = (FrameLayout) binding.adViewContainer;
        return adViewContainer;
    }

    @Override
    public final void finish() {
        // The exit pair (left in, right out) is the mirror of the right-in, left-out pair set in
        // onCreate, and it is applied after super.finish().
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The entering transition is set first, before super.onCreate and any layout work.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(R.layout.activity_category, null, false);
        // missingId names the view whose lookup failed, and the code after the nested ifs turns it
        // into the error message. For example, if the container and the list are found but
        // tool_bar is not, the toolbar branch sets it to R.id.tool_bar before falling through to
        // the throw.
        int missingId = R.id.adViewContainer;
        FrameLayout adViewContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adViewContainer);
        if (adViewContainer != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycle_view);
            if (recycleView != null) {
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.tool_bar);
                if (toolbar != null) {
                    // The root ConstraintLayout is passed twice, once as the binding's root and
                    // once as its own field.
                    this.binding = new CategoryBinding(root, adViewContainer, root, recycleView, toolbar, 7);
                    setContentView(root);
                    // The toolbar becomes the action bar, so each of the three getSupportActionBar
                    // lookups below finds it; each one still guards against null.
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
                        titleActionBar.setTitle(getIntent().getStringExtra("name"));
                    }
                    ((Toolbar) binding.toolBar).setNavigationOnClickListener(v -> finish());
                    // The id is kept in an IntRef so the loader launched below can read it. A
                    // missing "cid" gives 0, which is not negative and keeps the "name" title.
                    Ref.IntRef categoryId = new Ref.IntRef();
                    // A negative category id stands for the user's own album.
                    if ((categoryId.element = getIntent().getIntExtra("cid", 0)) < 0) {
                        ActionBar albumActionBar = getSupportActionBar();
                        if (albumActionBar != null) {
                            albumActionBar.setTitle(getString(R.string.own_album));
                        }
                    }
                    // Calling getValue() here creates the view model. The adapter is stored in the
                    // field and attached to the list before the loader is launched.
                    GalleryAdapter galleryAdapter = this.adapter = new GalleryAdapter(null,
                            (CategoryViewModel) viewModel$delegate.getValue(), new CategoryClickHandler(this, 0));
                    ((RecyclerView) binding.recycleView).setAdapter(galleryAdapter);
                    // CategoryLoader gets the id holder and this activity, and runs on the IO
                    // dispatcher in the lifecycle scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new CategoryLoader(categoryId, this).load(continuation));
                    // The interstitial is offered with no callback, and requestAds follows at once
                    // whatever it does; the share screens call requestAds only when no
                    // interstitial is shown.
                    AdManager.getInstance().showInterstitial(this, null);
                    requestAds();
                    return;
                }
                missingId = R.id.tool_bar;
            } else {
                missingId = R.id.recycle_view;
            }
        }
        // Reached only when a required view is missing; the resource name of missingId goes into
        // the NullPointerException message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
