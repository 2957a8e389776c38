package com.alrotia.crossstitch.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alrotia.crossstitch.model.Group;

import java.util.ArrayList;
import java.util.List;

import app.gallery.ui.CategoryLayoutListener;
import app.gallery.ui.CategoryListUpdate;
import app.gallery.ui.GalleryAdapter;
import app.gallery.ui.HiltCategoryBase;
import app.home.ui.ViewModelStoreProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import viewbinding.CollectCardsDialogBinding;

/**
 * The gallery tab (nav_gallery, nav_own_album, nav_category): the groups of the category in the
 * "cid" argument, the recent groups (cid 0) or the player's own album (cid below 0), as a grid of
 * covers with their counts, prices and lock state. A cover opens the group's picture list.
 */
public final class CategoryFragment extends HiltCategoryBase {
    public static final int DEFAULT_VALUE = 0;
    /** One grid column per this many dp of the list's width. */
    public static final int COLUMN_WIDTH_DP = 180;
    /** Where the banner row goes once an ad filled, when the list is longer than this. */
    public static final int AD_ROW_POSITION = 6;

    public CollectCardsDialogBinding binding;
    public GalleryAdapter adapter;
    /** The groups shown, without the ad rows. */
    public final List<Group> groups = new ArrayList<>();
    public final Lazy<CategoryViewModel> viewModelLazy;
    public boolean bannerLoaded;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @SuppressWarnings("unchecked")
    public CategoryFragment() {
        ViewModelStoreProvider ownerProducer = new ViewModelStoreProvider(this, 0);
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreProvider(ownerProducer, 1));
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CategoryViewModel.class),
                new ViewModelStoreProvider(owner, 2),
                () -> getDefaultViewModelProviderFactory(),
                () -> getDefaultViewModelCreationExtras());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CollectCardsDialogBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Ref.IntRef categoryId = new Ref.IntRef();
        categoryId.element = getArguments() == null ? 0 : getArguments().getInt("cid", 0);
        layoutListener = new CategoryLayoutListener(new Ref.IntRef(), binding, this, categoryId);
        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /** Sets the grid's columns from the list's width in dp; the ad rows take a whole line. */
    public void applyViewWidth(int widthDp) {
        int spanCount = Math.max(2, widthDp / COLUMN_WIDTH_DP);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter != null && adapter.getItemViewType(position) < 0 ? spanCount : 1;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    /** Shows a loaded list (on the main thread). */
    public void showGroups(List<Group> list, CollectCardsDialogBinding binding) {
        new CategoryListUpdate(this, list, binding, null).invokeSuspend(Unit.INSTANCE);
    }

    /** The list is in place: add the banner row if the banner already filled. */
    public void onListUpdated() {
        if (bannerLoaded) {
            addAdRow();
        }
    }

    @Override
    public void onBannerAdLoaded() {
        bannerLoaded = true;
        if (adapter != null) {
            addAdRow();
        }
    }

    private void addAdRow() {
        if (groups.size() <= AD_ROW_POSITION) {
            return;
        }
        List<Object> rows = new ArrayList<>(adapter.getCurrentList());
        for (Object row : rows) {
            if (((Group) row).getId() == -1) {
                return;
            }
        }
        rows.add(AD_ROW_POSITION, new Group(-1, 0, null, false, 0, 0, false, null, null, null, 0, false, 4094, null));
        adapter.submitList(rows);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // A new view gets a new list and adapter.
        adapter = null;
        binding = null;
    }
}
