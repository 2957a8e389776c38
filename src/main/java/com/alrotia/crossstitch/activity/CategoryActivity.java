package com.alrotia.crossstitch.activity;

import a2.f_2;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AdManager;
import app.gallery.ui.GalleryAdapter;
import app.sharing.CategoryClickHandler;
import app.sharing.CategoryLoader;
import app.ui.BaseActivity;
import app.ui.DefaultExtrasProvider;
import app.ui2.CategoryBinding;

import c.r_2;

import com.applovin.mediation.nativeAds.a_2;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.gallery.CategoryViewModel;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import s2.g0_2;

import te.n0_2;

/**
 * Lists the pictures of one category, titled from the "name" extra. A negative "cid" extra opens
 * the user's own album instead.
 */
public final class CategoryActivity extends BaseActivity {
    public static final int DEFAULT_ID;
    public CategoryBinding binding;
    public GalleryAdapter adapter;
    public final ViewModelLazy viewModel$delegate;

    static {
        DEFAULT_ID = 0;
    }

    public CategoryActivity() {
        super(1);
        r_2 factoryProducer = new r_2(this, 8);
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CategoryViewModel.class),
                new r_2(this, 9), factoryProducer, new DefaultExtrasProvider(this, 2));
    }

    @Override
    public final FrameLayout getAdContainer() {
        FrameLayout adViewContainer = (FrameLayout) binding.adViewContainer;
        return adViewContainer;
    }

    @Override
    public final void finish() {
        super.finish();
        // Set after super.finish() so it applies to this closing transition. It mirrors the
        // slide-in pair used in onCreate.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Set before the content is built so the opening slide matches the closing one in
        // finish().
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(R.layout.activity_category, null, false);
        // Holds the id of the lookup that failed, so the exception at the end names the absent
        // view. It starts at the first view checked.
        int missingId = R.id.adViewContainer;
        FrameLayout adViewContainer = (FrameLayout) f_2.f(R.id.adViewContainer, view);
        if (adViewContainer != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            RecyclerView recycleView = (RecyclerView) f_2.f(R.id.recycle_view, view);
            if (recycleView != null) {
                Toolbar toolbar = (Toolbar) f_2.f(R.id.tool_bar, view);
                if (toolbar != null) {
                    this.binding = new CategoryBinding(root, adViewContainer, root, recycleView, toolbar, 7);
                    setContentView(root);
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
                        titleActionBar.u0(getIntent().getStringExtra("name"));
                    }
                    ((Toolbar) binding.toolBar).setNavigationOnClickListener(new a_2(this, 8));
                    // A holder object lets the loader coroutine read the id after onCreate
                    // returns.
                    Ref.IntRef categoryId = new Ref.IntRef();
                    // A negative category id stands for the user's own album.
                    if ((categoryId.element = getIntent().getIntExtra("cid", 0)) < 0) {
                        g0_2 albumActionBar = o();
                        if (albumActionBar != null) {
                            // Replaces the title taken from the "name" extra above.
                            albumActionBar.u0(getString(R.string.own_album));
                        }
                    }
                    GalleryAdapter galleryAdapter = this.adapter = new GalleryAdapter(null,
                            (CategoryViewModel) viewModel$delegate.getValue(), new CategoryClickHandler(this, 0));
                    ((RecyclerView) binding.recycleView).setAdapter(galleryAdapter);
                    // The adapter is attached before loading starts, so loaded items have a
                    // target.
                    lb.a_2.z0(lb.a_2.o0(this), n0_2.b, new CategoryLoader(categoryId, this, null), 2);
                    KnittingApp app = KnittingApp.instance;
                    // The banner loads whether or not the interstitial is shown, unlike on the
                    // share screens.
                    AdManager.getInstance().showInterstitial(this, null);
                    loadBannerAd();
                    return;
                }
                missingId = R.id.tool_bar;
            } else {
                missingId = R.id.recycle_view;
            }
        }
        // Reached only when a required view is absent from the inflated layout.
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
