package com.alrotia.crossstitch.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alrotia.crossstitch.KnittingApp;

import java.util.ArrayList;
import java.util.List;

import app.adapter.HomeInitCoroutineKt;
import app.adapter.MakeUpFragment;
import app.home.ui.HiltHomeFragmentBase;
import app.home.ui.HomeAdapter;
import app.home.ui.LoadPicturesObserver;
import app.home.ui.PictureClickLambda;
import app.home.ui.PictureClickListener;
import app.home.ui.ViewModelStoreProvider;
import app.sharing.CategoryClickHandler;
import category.Category;
import config.SiblingAppFlags;
import databinding.FragmentHomeBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import observers.ObserverWrapper;

/**
 * The home tab: HomeViewModel's categories (Editor's Choice, Daily Free, the fixed categories and
 * the latest album) in one list, with the house-ad row and, once a banner fills, the shared ad row.
 */
public final class HomeFragment extends HiltHomeFragmentBase {
    /** Row of the shared banner ad: after the Editor's Choice and Daily Free rows. */
    public static final int AD_ROW_POSITION = 2;

    public FragmentHomeBinding binding;
    public HomeAdapter adapter;
    /** Time of the last picture tap that was let through (1-second debounce). */
    public long lastClickTime;
    /** The list's width in dp, less the 8dp margin. */
    public int spanCount;
    public boolean bannerLoaded;
    public final Lazy viewModelDelegate;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /** The daily sign-in entry (beansfly animation); it and its hint open MakeUpFragment. */
    public LottieAnimationView lottieView;
    /** Daily sign-in state as stored: the round's first day and the last signed day (0: none). */
    public int startSignDate;
    public int signDate;
    /** Today, in whole days since the epoch, from KnittingApp.loadTimeFlow. */
    public int totalDays;
    public boolean showHint;

    public HomeFragment() {
        ViewModelStoreProvider ownerProducer = new ViewModelStoreProvider(this, 0);
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreProvider(ownerProducer, 1));
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HomeViewModel.class),
                new ViewModelStoreProvider(owner, 2),
                () -> getDefaultViewModelProviderFactory(),
                () -> getDefaultViewModelCreationExtras());
    }

    public Lazy getViewModel() {
        return viewModelDelegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built once its width is known, and only the span count follows later width
        // changes (the home case of app.gallery.ui.LayoutWidthListener, a listener merged with
        // two gallery screens that are not built yet).
        Ref.IntRef lastWidth = new Ref.IntRef();
        layoutListener = () -> {
            // A listener left on a detached view's observer can still fire after onDestroyView.
            if (binding == null) {
                return;
            }
            if (lastWidth.element != binding.categoryList.getWidth()) {
                lastWidth.element = binding.categoryList.getWidth();
                if (lastWidth.element > 0) {
                    int columnWidth = binding.categoryList.getWidth();
                    float scale = getResources().getDisplayMetrics().density;
                    Log.d("Knitting", "initList======" + columnWidth + "===================");
                    updateSpanCount((int) (columnWidth / scale) - 8);
                    if (adapter == null) {
                        PictureClickListener itemClickListener = new PictureClickListener(this);
                        PictureClickListener pictureClickListener = new PictureClickListener(this);
                        // A group cover opens the group's picture list.
                        CategoryClickHandler groupListener = new CategoryClickHandler(this, 2);
                        PictureClickLambda pictureClick = new PictureClickLambda(this, 2);
                        adapter = new HomeAdapter(columnWidth, adView, itemClickListener, pictureClickListener, groupListener, pictureClick);
                        binding.categoryList.setAdapter(adapter);
                        ArrayList<Category> catalog = ((HomeViewModel) viewModelDelegate.getValue()).loadCategories();
                        // The house-ad row is added when a sibling app is missing.
                        if (SiblingAppFlags.coloringAppMissing || SiblingAppFlags.crossStitchAppMissing) {
                            catalog.add(new Category(-3, "com.colorfeel.coloring.crossstitch"));
                        }
                        adapter.submitList(catalog);
                        onListReady();
                    }
                }
            }
        };
        binding.categoryList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        lottieView = binding.signLottie;
        lottieView.setOnClickListener(v -> openDailySign());
        binding.signHint.setOnClickListener(v -> openDailySign());
        FlowLiveDataConversions.asLiveData(KnittingApp.loadTimeFlow).observe(getViewLifecycleOwner(), new ObserverWrapper(9, new LoadPicturesObserver(this)));
        loadSignState();
    }

    public HomeViewModel homeViewModel() {
        return (HomeViewModel) viewModelDelegate.getValue();
    }

    /** Reads the sign-in state off the main thread and updates the sign entry (HomeInitCoroutine). */
    public void loadSignState() {
        totalDays = (int) ((Long) KnittingApp.loadTimeFlow.getValue() / 86400000);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, c) -> HomeInitCoroutineKt.initHome(this, c));
    }

    public boolean hasSignedToday() {
        return signDate == totalDays;
    }

    /**
     * A missed day waits for a make-up or a restart: the dialog's canClaimSingle or canClaimStreak,
     * i.e. a signed round that has not ended and a gap of two days or more.
     */
    public boolean canClaimReward() {
        return signDate > 0 && totalDays - signDate >= 2 && (signDate - startSignDate) % 9 != 8;
    }

    /**
     * The beans animation runs while today is unsigned (a make-up or a restart also leaves today
     * unsigned); the hint follows showHint.
     */
    public void updateRewardState(boolean hasSignedToday, Ref.BooleanRef hasClaimable) {
        if (binding == null) {
            return;
        }
        binding.signHint.setVisibility(showHint ? View.VISIBLE : View.GONE);
        if (!hasSignedToday) {
            lottieView.setRepeatCount(LottieDrawable.INFINITE);
            lottieView.playAnimation();
        } else {
            lottieView.cancelAnimation();
            lottieView.setProgress(0f);
        }
    }

    /** Opens the daily sign-in dialog on the stored state; the entry is read again once it closes. */
    public void openDailySign() {
        MakeUpFragment dialog = new MakeUpFragment();
        dialog.startDay = startSignDate;
        dialog.claimedDay = signDate;
        dialog.currentDay = totalDays;
        dialog.isReceiving = !hasSignedToday();
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && binding != null) {
                loadSignState();
            }
        });
        dialog.show(getChildFragmentManager(), "MakeUpFragment");
    }

    public void updateSpanCount(int widthDp) {
        this.spanCount = widthDp;
    }

    /** The list is in place: add the shared ad row if the banner already filled. */
    public void onListReady() {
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
        List<Category> rows = new ArrayList<>(adapter.getCurrentList());
        for (Category row : rows) {
            if (row.getType() == -4) {
                return;
            }
        }
        rows.add(Math.min(AD_ROW_POSITION, rows.size()), new Category(-4, "ad"));
        adapter.submitList(rows);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.categoryList.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // A new view gets a new list and adapter.
        adapter = null;
        binding = null;
    }
}
