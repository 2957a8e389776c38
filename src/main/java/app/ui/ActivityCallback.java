/*
 * Turns values observed from the knitting screen's view model into UI changes on one
 * KnittingActivity. Each instance carries a case number: invoke casts the incoming value and
 * passes it to onPointTapped, onBooleanChanged or onIntegerChanged, and handles cases 4, 7 and 17
 * itself. Those three handlers switch on the same case number again, so one number decides both
 * the value type expected and the reaction. The reactions read and write state held on the
 * activity, such as binding, shownSnackbar, paletteAdapter, fingerDrawable, tappedPoints and
 * handler, and several of them write back into view-model values. Most binding reads check it
 * first, so the activity's binding must be set before any callback fires.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import com.alrotia.crossstitch.ui.view.KnittingView;
import com.alrotia.crossstitch.ui.view.NpaGridLayoutManager;

import databinding.ActivityKnittingBinding;
import app.guide.GuideBuilder;
import app.knitting.ui.FingerDrawable;
import app.knitting.ui.OverlayBackground;
import app.knitting.ui.StitchHintDrawable;
import app.knitting.ui.StitchMode;
import app.material.util.MaterialUtils;
import sb.ColorIdxState;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One Function1 object per case number, all bound to the same activity. The class serves the 23
 * numbered cases, 0 to 22, and a fallback for any other number.
 */
public final class ActivityCallback extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke and again inside the handler that invoke forwards to. A number
     * with no case in invoke goes to onIntegerChanged, whose default branch drives the paint-count
     * display.
     */
    public final int caseId;
    /**
     * Target of every reaction. Apart from the case number, the callback keeps no state of its
     * own: anything that must last between calls lives on this activity.
     */
    public final KnittingActivity activity;

    public ActivityCallback(KnittingActivity activity, int caseId) {
        // Arity 1 for the Kotlin Lambda base, matching the single argument that invoke takes.
        super(1);
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        // Every branch returns Unit, so callers get no useful result and only the side effects
        // matter.
        Unit unit = Unit.INSTANCE;
        int caseId = this.caseId;
        KnittingActivity activity = this.activity;
        // Each branch casts object to the type its case expects. A value of another type throws
        // ClassCastException at the cast, while null passes the cast and is dealt with by the
        // handler or the inline code.
        switch (caseId) {
            case 0:
                onPointTapped((Point) object);
                return unit;
            case 1:
                onBooleanChanged((Boolean) object);
                return unit;
            case 2:
                onBooleanChanged((Boolean) object);
                return unit;
            case 3:
                onPointTapped((Point) object);
                return unit;
            case 4: {
                // Case 4 refreshes everything tied to the colour choice, in this order: needle
                // button, KnittingView state, palette list, action button, and finally the
                // activity's colour index.
                ColorIdxState colorIdx = (ColorIdxState) object;
                int selectedIdx = colorIdx.selectedColorIdx;
                ActivityKnittingBinding selectedBinding = activity.binding;
                if (selectedBinding == null) {
                    // The Kotlin helper always throws UninitializedPropertyAccessException, so the
                    // throw null after it is never reached. The same guard is repeated before each
                    // later binding read in this class.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // An index of -1 means no colour is chosen, and the needle button shows as
                // selected in that state.
                boolean selected = selectedIdx == -1;
                selectedBinding.needleButton.setSelected(selected);
                ActivityKnittingBinding selectedViewBinding = activity.binding;
                if (selectedViewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                KnittingView knittingView = selectedViewBinding.knittingView;
                // The view gets the selected index, the protected flags and then the painting
                // flags before the invalidate below, so the redraw uses the new state.
                knittingView.selectedColorIdx = selectedIdx;
                knittingView.setProtectColorIdxs(colorIdx.protectColorIdxs);
                ActivityKnittingBinding paintingBinding = activity.binding;
                if (paintingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                boolean[] paintingIdxs = colorIdx.paintingColorIdxs;
                paintingBinding.knittingView.setPaintingColorIdxs(paintingIdxs);
                ActivityKnittingBinding invalidateBinding = activity.binding;
                if (invalidateBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                invalidateBinding.knittingView.invalidate();
                ActivityKnittingBinding colorListBinding = activity.binding;
                if (colorListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // With an empty colour list the palette is neither built nor updated, but the
                // action button and the colour index below still change.
                if (!colorListBinding.knittingView.getColorList().isEmpty()) {
                    ActivityKnittingBinding colorsBinding = activity.binding;
                    if (colorsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Iterable colors = colorsBinding.knittingView.getColorList();
                    ArrayList colorList = new ArrayList<>();
                    int index = 0;
                    // Builds one KeyboardState per colour, using its position in the list as the
                    // index into the finished, protected and painting arrays. Those arrays must be
                    // at least as long as the colour list, or the read throws
                    // ArrayIndexOutOfBoundsException.
                    for (Object colorValue : colors) {
                        int nextIndex = index + 1;
                        // The index can only be negative after int overflow, that is past
                        // Integer.MAX_VALUE items. The Kotlin helper then throws.
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }

                        int color = ((Number) colorValue).intValue();
                        boolean isSelected = colorIdx.selectedColorIdx == index;
                        boolean isFinished = colorIdx.finishColorIdxs[index];
                        boolean isProtected = colorIdx.protectColorIdxs[index];
                        boolean isPainting = paintingIdxs[index];
                        // Every item gets the same textureId, the view model's colorCount; it does
                        // not vary per colour.
                        int textureId = activity.getViewModel().colorCount;
                        KeyboardState colorState = new KeyboardState();
                        colorState.color = color;
                        colorState.wordIdx = index;
                        colorState.isSelected = isSelected;
                        colorState.isFinished = isFinished;
                        colorState.isProtected = isProtected;
                        colorState.isPainting = isPainting;
                        colorState.textureId = textureId;
                        // index always equals the current list size here, so this insert works as
                        // an append.
                        colorList.add(index, colorState);
                        index = nextIndex;
                    }

                    // The adapter is created only on the first non-empty update. Later updates
                    // hand the new list to the existing adapter, and layout manager and decoration
                    // are not added a second time.
                    ListAdapter adapter = activity.paletteAdapter;
                    if (adapter == null) {
                        // First use: size the color grid to the screen and attach the adapter
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                        int screenWidth = outMetrics.widthPixels;
                        int spacing = activity.getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
                        screenWidth -= spacing;
                        int colorSize = activity.getResources().getDimensionPixelOffset(R.dimen.dimen_38dp);
                        spacing = activity.getResources().getDimensionPixelOffset(R.dimen.dimen_40dp);
                        // The column count is how many 40dp slots fit into the width minus 20dp,
                        // and the margin is half of each column's share of the leftover space.
                        // Example at density 3 and 1080px: width 1080-60=1020, colorSize 114,
                        // spanCount 1020/120=8, margin (1020-8*114)/8/2 = 108/8/2 = 6 with integer
                        // division.
                        int spanCount = screenWidth / spacing;
                        int margin = spanCount * colorSize;
                        margin = (screenWidth - margin) / spanCount / 2;
                        int orientation = activity.getResources().getConfiguration().orientation;
                        // 1 equals RecyclerView.VERTICAL. This direction stays unless the portrait
                        // check below switches the grid to horizontal.
                        int orient = 1;
                        int maxSpanCount = 4;
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                           float wpr = 0.3F;
                           // In portrait the palette may use about 30% of the screen height. When
                           // four 40dp rows need more than that, at most three rows are allowed.
                           // With a height of 2340px: 702 is not below 4*120=480, so four rows
                           // stay.
                           float neededHeight = (outMetrics.heightPixels * wpr);
                           float sizeHeight = (float) (activity.getResources().getDimensionPixelOffset(R.dimen.dimen_40dp) * maxSpanCount);
                           if (neededHeight < sizeHeight) {
                              maxSpanCount = 3;
                           }
                           // When the colours would need more rows than allowed, the grid turns
                           // horizontal and spanCount becomes the number of rows instead of
                           // columns. With 40 colours and 8 columns: 40/8=5 > 4, so spanCount
                           // becomes 4 and the list scrolls sideways.
                           if ((float) colorList.size() / (float) spanCount > maxSpanCount) {
                              spanCount = maxSpanCount;
                              orient = RecyclerView.HORIZONTAL;
                           }
                        } else {
                           // Landscape always uses four spans with a fixed 2dp margin. It drops
                           // the width-based margin and keeps the vertical direction.
                           margin = activity.getResources().getDimensionPixelSize(R.dimen.dimen_2dp);
                           spanCount = maxSpanCount;
                        }
                        // When the first colour is on screen, a one-time guide points at it.
                        kotlin.jvm.functions.Function2<View, KeyboardState, Unit> firstColorGuide = (anchor, item) -> {
                            // Shown under the key SelectLetterGuide with showOnce set, anchored to
                            // the view the adapter passes in. Gravity and arrow gravity are the
                            // builder's own codes. Dismissing the guide runs RewardEarnedListener
                            // case 0.
                            GuideBuilder builder = new GuideBuilder(activity);
                            builder.key = "SelectLetterGuide";
                            builder.title = activity.getString(R.string.color_by_letter);
                            builder.message = activity.getString(R.string.choose_letter);
                            builder.gravity = 3;
                            builder.showOnce = true;
                            builder.anchorView = anchor;
                            builder.arrowGravity = 1;
                            builder.titleTypeface = Typeface.DEFAULT_BOLD;
                            builder.titleTextSize = 14;
                            builder.messageTextSize = 16;
                            builder.onDismiss = new RewardEarnedListener(activity, 0);
                            builder.build().show();
                            return Unit.INSTANCE;
                        };
                        (activity.paletteAdapter = new PatternListAdapter(activity, colorSize, firstColorGuide)).callback = new ItemClickHandler(activity, 0);
                        // Uses the span count and direction worked out above, so in horizontal
                        // mode the spans are rows.
                        NpaGridLayoutManager layoutManager = new NpaGridLayoutManager(activity, spanCount, orient);
                        ActivityKnittingBinding layoutBinding = activity.binding;
                        if (layoutBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        layoutBinding.colorRecyclerView.setLayoutManager(layoutManager);
                        ActivityKnittingBinding adapterBinding = activity.binding;
                        if (adapterBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        adapterBinding.colorRecyclerView.setAdapter(activity.paletteAdapter);
                        ActivityKnittingBinding overScrollBinding = activity.binding;
                        if (overScrollBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Turns off the edge glow. The decoration then gets the same margin, span
                        // count and direction as the layout manager, so the spacing matches the
                        // grid.
                        overScrollBinding.colorRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        ActivityKnittingBinding decorationBinding = activity.binding;
                        if (decorationBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(margin, spanCount, orient);
                        decorationBinding.colorRecyclerView.addItemDecoration(itemDecoration);
                        ListAdapter newAdapter = activity.paletteAdapter;
                        // paletteAdapter was assigned just above, so this check always passes
                        // here.
                        Intrinsics.checkNotNull(newAdapter);
                        newAdapter.submitList(colorList);
                    } else {
                        adapter.submitList(colorList);
                    }
                }
                // A negative index disables the action button. Otherwise the button is enabled
                // only for a colour that is neither protected nor finished.
                if (selectedIdx < 0) {
                    ActivityKnittingBinding disableBinding = activity.binding;
                    if (disableBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    disableBinding.colorActionButton.setEnabled(false);
                } else {
                    ActivityKnittingBinding enableBinding = activity.binding;
                    if (enableBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    boolean enabled = !colorIdx.protectColorIdxs[selectedIdx] && !colorIdx.finishColorIdxs[selectedIdx];
                    enableBinding.colorActionButton.setEnabled(enabled);
                }
                // Runs last so the activity receives the new selection, including -1, after all
                // the views above are updated.
                activity.updateColorIndex(selectedIdx);
                return unit;
            }
            case 5:
                onBooleanChanged((Boolean) object);
                return unit;
            case 6:
                onBooleanChanged((Boolean) object);
                return unit;
            case 7: {
                // Case 7 enables or disables the zoom buttons by comparing the zoom with the
                // view's three preset levels, each with a 0.01 margin so that float drift at a
                // limit does not leave a button enabled. A null zoom counts as 0.0.
                Float zoom = (Float) object;
                ActivityKnittingBinding zoomInBinding = activity.binding;
                if (zoomInBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                double zoomForIn = zoom != null ? (double) zoom : 0.0;
                ActivityKnittingBinding largeZoomBinding = activity.binding;
                if (largeZoomBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Zoom in stays enabled until the zoom is within 0.01 of the large level. With a
                // large level of 4.0, a zoom of 3.995 disables it and 3.98 keeps it enabled.
                boolean zoomInEnabled = zoomForIn < largeZoomBinding.knittingView.getLargeZoomValue() - 0.01;
                zoomInBinding.zoomInButton.setEnabled(zoomInEnabled);
                ActivityKnittingBinding zoomOutBinding = activity.binding;
                if (zoomOutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                double zoomForOut = zoom != null ? (double) zoom : 0.0;
                ActivityKnittingBinding normalZoomBinding = activity.binding;
                if (normalZoomBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Zoom out stays enabled only while the zoom is more than 0.01 above the normal
                // level. With a normal level of 1.0, a zoom of 1.005 disables it.
                boolean zoomOutEnabled = zoomForOut > normalZoomBinding.knittingView.getNormalZoomValue() + 0.01;
                zoomOutBinding.zoomOutButton.setEnabled(zoomOutEnabled);
                double zoomForViews = zoom != null ? (double) zoom : 0.0;
                ActivityKnittingBinding mediumZoomBinding = activity.binding;
                if (mediumZoomBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Below the medium level the remaining-count and mistake views are hidden. At or
                // above it the colour index is refreshed from the stitch index, and the mistake
                // view is shown only when filledCount is positive.
                if (zoomForViews < mediumZoomBinding.knittingView.getMediumZoomValue() - 0.01) {
                    activity.hideRemainView();
                    activity.hideMistakeView();
                } else {
                    activity.updateColorIndex(activity.getViewModel().getStitchIndex());
                    if (activity.getViewModel().filledCount > 0) {
                        activity.showMistake(activity.getViewModel().filledCount);
                    }
                }
                return unit;
            }
            case 8:
                onBooleanChanged((Boolean) object);
                return unit;
            case 9:
                onBooleanChanged((Boolean) object);
                return unit;
            case 10:
                onBooleanChanged((Boolean) object);
                return unit;
            case 11:
                onIntegerChanged((Integer) object);
                return unit;
            case 12:
                onIntegerChanged((Integer) object);
                return unit;
            case 13:
                onBooleanChanged((Boolean) object);
                return unit;
            case 14:
                onIntegerChanged((Integer) object);
                return unit;
            case 15:
                onBooleanChanged((Boolean) object);
                return unit;
            case 16:
                onIntegerChanged((Integer) object);
                return unit;
            case 17: {
                // Case 17: a null pair does nothing. Otherwise the picture path is cleared first
                // and then a message is shown that stays until it is dismissed.
                Pair it = (Pair) object;
                if (it != null) {
                    activity.getViewModel().picturePath.setValue(null);
                    ActivityKnittingBinding snackbarBinding = activity.binding;
                    if (snackbarBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The string gets three arguments: the two pair values and the larger of them.
                    // Both values must be Number instances or the cast throws. For the pair (3, 7)
                    // the arguments are 3, 7 and 7.
                    Object[] args = new Object[3];
                    Object first = args[0] = it.getFirst();
                    Object second = args[1] = it.getSecond();
                    args[2] = Math.max(((Number) first).intValue(), ((Number) second).intValue());
                    String text = activity.getString(R.string.final_prize_tip, args);
                    Snackbar snackbar = Snackbar.make(snackbarBinding.coordinator, text, Snackbar.LENGTH_INDEFINITE);

                    int color = Color.WHITE;
                    ColorStateList backgroundList = ColorStateList.valueOf(color);
                    // The bar's root view is a ViewGroup whose first child is the library's
                    // SnackbarContentLayout. Its background is tinted white and the message text
                    // is set to black.
                    ViewGroup anchor = (ViewGroup) snackbar.getView();
                    anchor.setBackgroundTintList(backgroundList);
                    int textColor = Color.BLACK;
                    ((SnackbarContentLayout) anchor.getChildAt(0)).getMessageView().setTextColor(textColor);
                    // Stored on the activity before the action is added, so the later lookups
                    // through shownSnackbar find this same bar.
                    activity.shownSnackbar = snackbar;
                    // The OK action uses SubscribeClickListener case 3.
                    snackbar.setAction(R.string.ok, new SubscribeClickListener(3));
                    Snackbar current = activity.shownSnackbar;
                    if (current != null) {
                        Resources resources = activity.getResources();
                        // The action text is coloured with orange_200 from resources, after
                        // setAction has been called.
                        textColor = resources.getColor(R.color.orange_200);
                        TextView actionTextView = ((SnackbarContentLayout) ((ViewGroup) current.getView()).getChildAt(0)).getActionView();
                        actionTextView.setTextColor(textColor);
                    }

                    Snackbar savedSnackbar = activity.shownSnackbar;
                    if (savedSnackbar != null) {
                        // Shown through the stored field, which still holds the bar built above.
                        savedSnackbar.show();
                    }
                }
                return unit;
            }
            case 18:
                onIntegerChanged((Integer) object);
                return unit;
            case 19:
                onIntegerChanged((Integer) object);
                return unit;
            case 20:
                onPointTapped((Point) object);
                return unit;
            case 21:
                onPointTapped((Point) object);
                return unit;
            case 22:
                onPointTapped((Point) object);
                return unit;
            default:
                onIntegerChanged((Integer) object);
                return unit;
        }
    }

    /**
     * Handles point values for cases 0, 3, 20, 21 and 22; case 22 takes the default branch. In
     * cases 0, 3 and 21 a null point undoes what an earlier point set up; in cases 20 and 22 null
     * does nothing.
     */
    public final void onPointTapped(Point it) {
        int caseId = this.caseId;
        KnittingActivity activity = this.activity;
        switch (caseId) {
            case 0: {
                // Case 0: a point shows the pointer and the dim view and hides the remaining and
                // mistake views. Null hides the pointer and the dim view and refreshes the colour
                // index from the stitch index.
                if (it != null) {
                    ActivityKnittingBinding pointerBinding = activity.binding;
                    if (pointerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    pointerBinding.pointerView.setVisibility(View.VISIBLE);
                    ActivityKnittingBinding dimBinding = activity.binding;
                    if (dimBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    dimBinding.dimView.setVisibility(View.VISIBLE);
                    activity.hideRemainView();
                    activity.hideMistakeView();
                } else {
                    ActivityKnittingBinding pointerBinding = activity.binding;
                    if (pointerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    pointerBinding.pointerView.setVisibility(View.GONE);
                    ActivityKnittingBinding dimBinding = activity.binding;
                    if (dimBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    dimBinding.dimView.setVisibility(View.GONE);
                    activity.updateColorIndex(activity.getViewModel().getStitchIndex());
                }
                break;
            }
            case 3: {
                if (it != null) {
                    ActivityKnittingBinding targetBinding = activity.binding;
                    if (targetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The card message is shown only when the view has a collectTarget. Otherwise
                    // sharePath is cleared and nothing else changes.
                    if (targetBinding.knittingView.collectTarget != null) {
                        targetBinding.dimView.setVisibility(View.VISIBLE);
                        activity.hideRemainView();
                        activity.hideMistakeView();
                        ActivityKnittingBinding snackbarBinding = activity.binding;
                        if (snackbarBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Object[] args = new Object[2];
                        args[0] = activity.getViewModel().getLevelSizes().length;
                        int levelCount = activity.getViewModel().getLevelSizes().length;
                        // The second argument depends on the number of levels: 6 gives 500, 9
                        // gives 800, and any other count gives 1000. The first argument is the
                        // level count itself.
                        args[1] = levelCount != 6 ? levelCount != 9 ? 1000 : 800 : 500;
                        String text = activity.getString(R.string.collect_cards_desc, args);
                        Snackbar snackbar = Snackbar.make(snackbarBinding.coordinator, text, Snackbar.LENGTH_INDEFINITE);

                        int color = Color.WHITE;
                        ColorStateList backgroundList = ColorStateList.valueOf(color);
                        ViewGroup anchor = (ViewGroup) snackbar.getView();
                        anchor.setBackgroundTintList(backgroundList);
                        int textColor = Color.BLACK;
                        ((SnackbarContentLayout) anchor.getChildAt(0)).getMessageView().setTextColor(textColor);
                        activity.shownSnackbar = snackbar;
                        // Collecting the card flies it to the collections button (ViewClickDispatcher case 3).
                        final Point cardPoint = it;
                        snackbar.setAction(R.string.collect, v -> {
                            // The card flies to the centre of the collections button.
                            int[] location = {0, 0};
                            // Reads binding without the guard used elsewhere. The destination
                            // stays at (0, 0) when the toolbar has no collections button.
                            View collections = activity.binding.toolbar.findViewById(R.id.action_collections);
                            PointF destination = new PointF(0, 0);
                            if (collections != null) {
                                collections.getLocationInWindow(location);
                                // Window coordinates of the button's centre. For a 96x96 button at
                                // (900, 60) this gives (948, 108). The halves use integer division
                                // before the conversion to float.
                                destination = new PointF(location[0] + collections.getWidth() / 2, location[1] + collections.getHeight() / 2);
                            }
                            // VIP users, and sessions with no rewarded ad loaded, get the card at
                            // once. Otherwise the card is added and flown only when the callback
                            // passed to showRewardedAd runs.
                            if (KnittingApp.isVip || !KnittingApp.isRewardedAdLoaded()) {
                                activity.binding.stitchView.addStitch(cardPoint);
                                activity.binding.stitchView.flyTo(destination);
                            } else {
                                // Copied to a final local because the lambda needs an effectively
                                // final variable; cardPoint above exists for the same reason.
                                final PointF target = destination;
                                KnittingApp.instance.showRewardedAd(activity, null, rewardItem -> {
                                    activity.binding.stitchView.addStitch(cardPoint);
                                    activity.binding.stitchView.flyTo(target);
                                });
                            }
                        });
                        Snackbar current = activity.shownSnackbar;
                        if (current != null) {
                            Resources resources = activity.getResources();
                            textColor = resources.getColor(R.color.orange_200);
                            TextView actionTextView = ((SnackbarContentLayout) ((ViewGroup) current.getView()).getChildAt(0)).getActionView();
                            actionTextView.setTextColor(textColor);
                        }

                        Resources resources = activity.getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");

                        // A 20 by 16 dp hint drawable sits in the top-left of the bar's view
                        // overlay. Overlay drawables are drawn above the bar's children and take
                        // no part in layout.
                        Drawable drawable = new StitchHintDrawable(resources);
                        int width = MaterialUtils.dpToPxInt(20);
                        int height = MaterialUtils.dpToPxInt(16);
                        drawable.setBounds(new Rect(0, 0, width, height));
                        Snackbar bar = activity.shownSnackbar;
                        if (bar != null) {
                            View barView = bar.getView();
                            if (barView != null) {
                                ViewOverlay overlay = barView.getOverlay();
                                if (overlay != null) {
                                    overlay.add(drawable);
                                }
                            }
                        }

                        Snackbar savedSnackbar = activity.shownSnackbar;
                        if (savedSnackbar != null) {
                            savedSnackbar.show();
                        }
                    } else {
                        // With no collect target the point is only used to clear sharePath; no
                        // dimming, no message.
                        activity.getViewModel().sharePath.setValue(null);
                    }
                } else {
                    ActivityKnittingBinding targetBinding = activity.binding;
                    if (targetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Null clears the dim view and refreshes the colour index. A bar that is
                    // already showing is not dismissed here.
                    targetBinding.dimView.setVisibility(View.GONE);
                    activity.updateColorIndex(activity.getViewModel().getStitchIndex());
                }
                break;
            }
            case 20: {
                if (it != null) {
                    try {
                        // Any exception thrown by onStitchFilled is caught and ignored, so this
                        // callback does nothing more for that point.
                        activity.onStitchFilled(it);
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 21: {
                if (it != null) {
                    ActivityKnittingBinding sizeBinding = activity.binding;
                    if (sizeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Converts a stitch cell to view coordinates. The cell indices times the
                    // unscaled cell size give pattern coordinates, toViewPoint maps those into the
                    // view, and the unscaled size times the current scale gives the cell size on
                    // screen.
                    float unscaledSize = sizeBinding.knittingView.getPatternSize();
                    ActivityKnittingBinding scaleBinding = activity.binding;
                    if (scaleBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    float scale = scaleBinding.knittingView.getCurrentScale();
                    float x = it.x * unscaledSize;
                    float y = it.y * unscaledSize;
                    PointF point = new PointF(x, y);
                    ActivityKnittingBinding pointBinding = activity.binding;
                    if (pointBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    PointF viewPoint = pointBinding.knittingView.toViewPoint(point);
                    float posX = viewPoint.x;
                    float patternSize = unscaledSize * scale;
                    float posY = viewPoint.y;
                    // The finger covers a square three cells wide, starting one cell above and to
                    // the left of the target cell. With a cell size of 10, scale 2 and view point
                    // (100, 200): patternSize is 20 and the bounds are (80, 180, 140, 240).
                    int left = (int) (posX - patternSize);
                    int top = (int) (posY - patternSize);
                    int right = (int) (posX + (patternSize * 2));
                    int bottom = (int) (posY + (patternSize * 2));
                    Rect bounds = new Rect(left, top, right, bottom);
                    Drawable fingerDrawable = activity.fingerDrawable;
                    // The first point creates the finger and adds it to the view's
                    // overlayDrawables list, setting the view as its callback so invalidateSelf
                    // reaches the view. Later points only move it.
                    if (fingerDrawable == null) {
                        (activity.fingerDrawable = new FingerDrawable()).setBounds(bounds);
                        ActivityKnittingBinding overlayBinding = activity.binding;
                        if (overlayBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Drawable drawable = activity.fingerDrawable;
                        Intrinsics.checkNotNull(drawable);
                        KnittingView knittingView = overlayBinding.knittingView;
                        ArrayList list = knittingView.overlayDrawables;
                        // The contains check keeps the same drawable from being added to the list
                        // twice.
                        if (!list.contains(drawable)) {
                            list.add(drawable);
                            // Only the drawable's area is invalidated on first display.
                            knittingView.invalidate(drawable.getBounds());
                            drawable.setCallback(knittingView);
                        }
                    } else {
                        fingerDrawable.setBounds(bounds);
                        Drawable drawable = activity.fingerDrawable;
                        Intrinsics.checkNotNull(drawable);
                        // Both the drawable and the whole view are invalidated, so the old and the
                        // new finger positions are both redrawn.
                        drawable.invalidateSelf();
                        ActivityKnittingBinding overlayBinding = activity.binding;
                        if (overlayBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        overlayBinding.knittingView.invalidate();
                    }
                } else {
                    // Null removes the finger from the view and clears the field, so the next
                    // point builds a fresh drawable.
                    FingerDrawable currentFinger = activity.fingerDrawable;
                    if (currentFinger != null) {
                        ActivityKnittingBinding sizeBinding = activity.binding;
                        if (sizeBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        sizeBinding.knittingView.removeOverlay(currentFinger);
                        activity.fingerDrawable = null;
                    }
                }
                break;
            }
            default: {
                if (it != null) {
                    // A point is handled only while it is not already in tappedPoints. Point
                    // equality compares x and y, so a repeated tap on the same cell is ignored for
                    // as long as it stays in the set.
                    HashSet tappedPoints = activity.tappedPoints;
                    if (!tappedPoints.contains(it)) {
                        tappedPoints.add(it);
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                        final Point tapped = it;
                        // removePointTask is launched on the main dispatcher in the activity's
                        // lifecycle scope and receives the activity and the tapped point.
                        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> RemovePointTaskKt.removePointTask(activity, tapped, c));
                        // The flash below is drawn only while the activity's filling flag is set;
                        // otherwise only the set and the task above are affected.
                        if (activity.filling) {
                            ActivityKnittingBinding sizeBinding = activity.binding;
                            if (sizeBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            float unscaledSize = sizeBinding.knittingView.getPatternSize();
                            ActivityKnittingBinding scaleBinding = activity.binding;
                            if (scaleBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            float scale = scaleBinding.knittingView.getCurrentScale();
                            float x = it.x * unscaledSize;
                            float y = it.y * unscaledSize;
                            PointF point = new PointF(x, y);
                            ActivityKnittingBinding pointBinding = activity.binding;
                            if (pointBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            PointF viewPoint = pointBinding.knittingView.toViewPoint(point);
                            // Created before the pixel lookup, so it still exists with its default
                            // colour if that lookup throws.
                            OverlayBackground overlayBackground = new OverlayBackground(0);

                            try {
                                ActivityKnittingBinding pixelBinding = activity.binding;
                                if (pixelBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }

                                KnittingView knittingView = pixelBinding.knittingView;
                                int stitchX = it.x;
                                int stitchY = it.y;
                                int[] pixelColors = knittingView.pixelColors;
                                Intrinsics.checkNotNull(pixelColors);

                                Bitmap bitmap = knittingView.src;
                                Intrinsics.checkNotNull(bitmap);
                                // pixelColors is read row by row at the source bitmap's width.
                                // With a width of 50 and cell (3, 2) the index is 2*50+3 = 103.
                                int index = bitmap.getWidth() * stitchY + stitchX;
                                int textureColor = pixelColors[index];
                                ActivityKnittingBinding filledBinding = activity.binding;
                                if (filledBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }

                                // Already filled stitches get no flash
                                if (filledBinding.knittingView.isFilledAt(it.x, it.y)) {
                                    // Returning here leaves the point in tappedPoints but skips
                                    // the flash for a stitch that is already filled.
                                    return;
                                }

                                overlayBackground.color = textureColor;
                                overlayBackground.paint.setColor(textureColor);
                            } catch (Exception e) {
                            }

                            // If the lookup above threw, the flash still runs with whatever colour
                            // the background already had.
                            float posX = viewPoint.x;
                            float posY = viewPoint.y;
                            float patternSize = unscaledSize * scale;
                            // Unlike the finger, the flash covers exactly one cell, starting at
                            // the cell's view point.
                            int left = (int) posX;
                            int top = (int) posY;
                            int right = (int) (posX + patternSize);
                            int bottom = (int) (posY + patternSize);
                            Rect bounds = new Rect(left, top, right, bottom);
                            overlayBackground.setBounds(bounds);
                            ActivityKnittingBinding overlayBinding = activity.binding;
                            if (overlayBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            // Uses the platform ViewOverlay, which is separate from the
                            // overlayDrawables list that holds the finger.
                            overlayBinding.knittingView.getOverlay().add(overlayBackground);
                            // The flash fades in and out, then leaves the overlay.
                            final KnittingView flashView = overlayBinding.knittingView;
                            // Alpha goes from 0 to 0.5 and back to 0, so the flash peaks at 127 of
                            // 255 and ends invisible. The run lasts 250 ms and eases in and out.
                            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 0.5F, 0.0F);
                            animator.addUpdateListener(a -> overlayBackground.setAlpha((int) (255 * (Float) a.getAnimatedValue())));
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Removed when the animation ends, so each tap adds the
                                    // drawable once and takes it away again.
                                    flashView.getOverlay().remove(overlayBackground);
                                }
                            });
                            animator.setInterpolator(new AccelerateDecelerateInterpolator());
                            animator.setDuration(250L);
                            animator.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles boolean values for cases 1, 2, 5, 6, 8, 9, 10 and 13, and case 15 through the
     * default branch. Each case calls checkNotNull on the value, so null throws.
     */
    public final void onBooleanChanged(Boolean value) {
        int caseId = this.caseId;
        KnittingActivity activity = this.activity;
        switch (caseId) {
            case 1: {
                Intrinsics.checkNotNull(value);
                boolean isOn = value;
                // Case 1: true fills the boost button at once for VIP users; for everyone else it
                // re-posts message 2 to the activity's handler. False empties the button.
                if (isOn == true) {
                    if (KnittingApp.isVip) {
                        ActivityKnittingBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        binding.boostButton.setPercentage(1.0F);
                    } else {
                        Handler handler = activity.handler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        }

                        // Removing any pending message 2 first means at most one such message is
                        // queued, however often true arrives.
                        handler.removeMessages(2);
                        handler = activity.handler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        }

                        handler.sendEmptyMessage(2);
                    }
                } else {
                    ActivityKnittingBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.boostButton.setPercentage(0.0F);
                }
                break;
            }
            case 2: {
                Intrinsics.checkNotNull(value);
                boolean isOn = value;
                // Case 2 mirrors case 1 for the hint button, using handler message 1.
                if (isOn == true) {
                    if (KnittingApp.isVip) {
                        ActivityKnittingBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        binding.hintButton.setPercentage(1.0F);
                    } else {
                        Handler handler = activity.handler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        }

                        // Pending message 1 is removed before being sent again, for the same
                        // reason as in case 1.
                        handler.removeMessages(1);
                        handler = activity.handler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        }

                        handler.sendEmptyMessage(1);
                    }
                } else {
                    ActivityKnittingBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.hintButton.setPercentage(0.0F);
                }
                break;
            }
            case 5: {
                ActivityKnittingBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.checkNotNull(value);
                // Case 5 sets undo availability. Once undo becomes possible, hasStarted is set to
                // true; this handler never sets it back.
                boolean enabled = value;
                binding.undoButton.setEnabled(enabled);
                if (value) {
                    activity.getViewModel().hasStarted = true;
                }
                break;
            }
            case 6: {
                ActivityKnittingBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.checkNotNull(value);
                // Case 6 sets redo availability and has no further effect.
                boolean enabled = value;
                binding.redoButton.setEnabled(enabled);
                break;
            }
            case 8: {
                ActivityKnittingBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.checkNotNull(value);
                // Case 8 sets the clear button's availability in the same way.
                boolean enabled = value;
                binding.clearButton.setEnabled(enabled);
                break;
            }
            case 9: {
                Intrinsics.checkNotNull(value);
                if (value) {
                    // Case 9: when case 10 has already fetched a review flow, the review is
                    // launched, the rating flags and the current time are stored, the info is
                    // dropped so it is used only once, and an analytics event is logged. Without
                    // one, a read-only work starts LoadWorkJob on the IO dispatcher instead.
                    ReviewInfo reviewInfo = activity.reviewInfo;
                    if (reviewInfo != null) {
                        ReviewManager reviewManager = activity.reviewManager;
                        if (reviewManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                            throw null;
                        }

                        reviewManager.launchReviewFlow(activity, reviewInfo);
                        activity.getViewModel();
                        MaterialUtils.putPrefBoolean(KnittingApp.instance, "rate_on_store_api", true);
                        MaterialUtils.putPrefBoolean(KnittingApp.instance, "rate_on_store", true);
                        KnittingApp app = KnittingApp.instance;
                        long currentTimeMillis = System.currentTimeMillis();
                        // Saved with commit, which writes synchronously, into the private
                        // cross_stitch preferences file.
                        SharedPreferences.Editor editor = app.getSharedPreferences("cross_stitch", Context.MODE_PRIVATE).edit();
                        editor.putLong("lastRateTime", currentTimeMillis);
                        editor.commit();
                        activity.reviewInfo = null;
                        FirebaseAnalytics firebaseAnalytics = activity.analytics;
                        if (firebaseAnalytics == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                        firebaseAnalytics.logEvent("rateByApi", null);
                    } else if (activity.getViewModel().isReadonly) {
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new LoadWorkJob(activity).run(c));
                    }

                    // Every true value, whichever branch ran, ends by resetting isPendingSave to
                    // false; false values change nothing.
                    activity.getViewModel().isPendingSave.setValue(Boolean.FALSE);
                }
                break;
            }
            case 10: {
                Intrinsics.checkNotNull(value);
                // Case 10 requests a review flow ahead of time. Only a successful task stores the
                // info, so a failure leaves reviewInfo as it was. isSaved is reset right away,
                // without waiting for the task.
                if (value) {
                    ReviewManager reviewManager = activity.reviewManager;
                    if (reviewManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                        throw null;
                    }

                    com.google.android.gms.tasks.Task<ReviewInfo> task = reviewManager.requestReviewFlow();
                    Intrinsics.checkNotNullExpressionValue(task, "requestReviewFlow(...)");
                    // A review flow that is ready is kept for the end of the work.
                    task.addOnCompleteListener(t -> {
                        if (t.isSuccessful()) {
                            activity.reviewInfo = t.getResult();
                        }
                    });
                    activity.getViewModel().isSaved.setValue(Boolean.FALSE);
                }
                break;
            }
            case 13: {
                Intrinsics.checkNotNull(value);
                // Case 13 handles a finished work: isFinished is reset to false, the paint count
                // is hidden while the paint button shows in a disabled state, and the hint and
                // needle buttons are disabled.
                if (value) {
                    activity.getViewModel().isFinished.setValue(Boolean.FALSE);
                    ActivityKnittingBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.paintButton.setVisibility(View.VISIBLE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.paintCountText.setVisibility(View.GONE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.paintButton.setEnabled(false);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.hintButton.setEnabled(false);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.needleButton.setEnabled(false);
                    activity.hideRemainView();
                    // Only a work that is still writable switches to COMPLETE mode, becomes
                    // read-only, rebuilds the options menu and starts ActivityStartTask. Because
                    // isReadonly is then true, a later true value skips this block.
                    if (!activity.getViewModel().isReadonly) {
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        KnittingView knittingView = binding.knittingView;
                        Intrinsics.checkNotNullExpressionValue(knittingView, "knittingView");

                        StitchMode stitchMode = StitchMode.COMPLETE;
                        knittingView.applyMode(stitchMode);
                        activity.getViewModel().isReadonly = true;
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        boolean readonly = activity.getViewModel().isReadonly;
                        // The view's read-only flag is taken from the view model after the line
                        // above has set it, so the two agree.
                        binding.knittingView.setReadonly(readonly);
                        activity.invalidateOptionsMenu();
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ActivityStartTask(activity).run(c));
                    }
                }
                break;
            }
            default: {
                // Case 15: a pending hint is consumed by setting pendingHint to false, and paint
                // mode is turned on. False does nothing.
                Intrinsics.checkNotNull(value);
                if (value) {
                    activity.getViewModel().pendingHint.setValue(Boolean.FALSE);
                    ActivityKnittingBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.knittingView.setPaintMode(true);
                }
            }
        }
    }

    /**
     * Handles integer values for cases 11, 12, 14, 16, 18 and 19, with the default branch driving
     * the paint-count display. Most cases call checkNotNull first; the default branch does so only
     * for a writable work.
     */
    public final void onIntegerChanged(Integer value) {
        int caseId = this.caseId;
        KnittingActivity activity = this.activity;
        switch (caseId) {
            case 11: {
                Intrinsics.checkNotNull(value);
                // Case 11: a negative value does nothing. Any value from 0 to 159 may start the
                // rewarded interstitial load, but only for a writable work with no ad already held
                // and the finished flag still clear. Every non-negative value refreshes the colour
                // index.
                if (value >= 0) {
                    if (value < 160) {
                        if (!activity.getViewModel().isReadonly && !activity.finished && activity.rewardedAd == null) {
                            // finished is set before the load starts, so a second value under 160
                            // does not start another load on this activity.
                            activity.finished = true;
                            // The load result is passed to RewardedAdCallback2, which receives
                            // this activity.
                            RewardedInterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000",
                                    new AdRequest.Builder().build(), new RewardedAdCallback2(activity));
                        }
                    }

                    activity.updateColorIndex(activity.getViewModel().getStitchIndex());
                }
                break;
            }
            case 12: {
                Intrinsics.checkNotNull(value);
                // Case 12: a positive value shows the mistake view with that value and a one-time
                // needle guide. Zero or less hides the view and, if no colour is selected, selects
                // currentColorIdx again. The needle button is enabled only for positive values.
                boolean isVisible = value > 0;
                if (value > 0) {
                    activity.showMistake(value);
                    GuideBuilder tooltip = new GuideBuilder(activity);
                    tooltip.key = "SelectNeedleGuide";
                    tooltip.title = activity.getString(R.string.tip_title_4);
                    tooltip.message = activity.getString(R.string.tip_message_4);
                    // Gravity, arrowGravity and highlightShape are the builder's own codes.
                    // Dismissal runs RewardEarnedListener case 1, alongside case 0 used by the
                    // palette guide.
                    tooltip.gravity = 2;
                    tooltip.showOnce = true;
                    tooltip.arrowGravity = 3;
                    ActivityKnittingBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    tooltip.anchorView = binding.needleButton;
                    tooltip.highlightShape = 1;
                    tooltip.titleTypeface = Typeface.DEFAULT_BOLD;
                    tooltip.messageTextSize = 14;
                    tooltip.titleTextSize = 16;
                    tooltip.margin = 0;
                    tooltip.onDismiss = new RewardEarnedListener(activity, 1);
                    tooltip.build().show();
                } else {
                    activity.hideMistakeView();
                    Object state = activity.getViewModel().stitchState.getValue();
                    Intrinsics.checkNotNull(state);
                    ColorIdxState colorIdxState = (ColorIdxState) state;
                    // Restore the last painted color when none is selected
                    if (colorIdxState.selectedColorIdx == -1) {
                        // Changes the current state object in place, then setValue publishes it
                        // again with the restored index.
                        colorIdxState.selectedColorIdx = activity.currentColorIdx;
                        activity.getViewModel().stitchState.setValue(colorIdxState);
                    }
                }

                ActivityKnittingBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.needleButton.setEnabled(isVisible);
                break;
            }
            case 14: {
                Intrinsics.checkNotNull(value);
                value.intValue();
                break;
            }
            case 16:
                Intrinsics.checkNotNull(value);
                // Case 16: a positive count resets cardCount to 0 and shows a tip built from the
                // count, whose Start action runs KnittingClickListener case 16. Zero or less does
                // nothing.
                if (value > 0) {
                    activity.getViewModel().cardCount.setValue(0);
                    ActivityKnittingBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    String tip = activity.getString(R.string.lucky_wheel_tip, new Object[]{value});
                    Snackbar exitTip = Snackbar.make(binding.coordinator, tip, Snackbar.LENGTH_INDEFINITE);

                    int color = Color.WHITE;
                    ColorStateList backgroundList = ColorStateList.valueOf(color);
                    ViewGroup anchor = (ViewGroup) exitTip.getView();
                    anchor.setBackgroundTintList(backgroundList);
                    int textColor = Color.BLACK;
                    ((SnackbarContentLayout) anchor.getChildAt(0)).getMessageView().setTextColor(textColor);
                    // Stored before the action and the styling so the lookups below go through the
                    // same field as in cases 3 and 17.
                    activity.shownSnackbar = exitTip;
                    exitTip.setAction(R.string.start, new KnittingClickListener(activity, 16));
                    Snackbar current = activity.shownSnackbar;
                    if (current != null) {
                        Resources resources = activity.getResources();
                        textColor = resources.getColor(R.color.orange_200);
                        TextView actionTextView = ((SnackbarContentLayout) ((ViewGroup) current.getView()).getChildAt(0)).getActionView();
                        actionTextView.setTextColor(textColor);
                    }

                    Resources drawableResources = activity.getResources();
                    Intrinsics.checkNotNullExpressionValue(drawableResources, "getResources(...)");

                    // Adds the same 20 by 16 dp hint drawable to the bar's overlay as the card
                    // message in case 3 does.
                    Drawable drawable = new StitchHintDrawable(drawableResources);
                    int width = MaterialUtils.dpToPxInt(20);
                    int height = MaterialUtils.dpToPxInt(16);
                    drawable.setBounds(new Rect(0, 0, width, height));
                    Snackbar current2 = activity.shownSnackbar;
                    if (current2 != null) {
                        View barView = current2.getView();
                        if (barView != null) {
                            ViewOverlay overlay = barView.getOverlay();
                            if (overlay != null) {
                                overlay.add(drawable);
                            }
                        }
                    }

                    Snackbar current3 = activity.shownSnackbar;
                    if (current3 != null) {
                        current3.show();
                    }
                }
                break;
            case 18:
                Intrinsics.checkNotNull(value);
                // Case 18: a positive value resets luckyPoints to 0 and starts the view's progress
                // display. The index is the gameStateFlow value, or 0 when it is null, minus the
                // value: with 12 and 5 the view gets index 7 and count 5, with StitchGuideAction
                // case 1 as the follow-up.
                if (value > 0) {
                    activity.getViewModel().luckyPoints.setValue(0);
                    ActivityKnittingBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    KnittingViewModel viewModel = activity.getViewModel();
                    Integer pending = (Integer) viewModel.gameStateFlow.getValue();
                    if (pending == null) {
                        pending = 0;
                    }

                    int index = ((Number) pending).intValue() - value;
                    int count = value;
                    StitchGuideAction guideAction = new StitchGuideAction(activity, 1);
                    binding.knittingView.showProgress(index, count, guideAction);
                }
                break;
            case 19:
                Intrinsics.checkNotNull(value);
                if (value > 0) {
                    // Case 19: a positive value resets reminderSeconds to 0 and shows a level tip.
                    // The text choice depends on VIP status.
                    activity.getViewModel().reminderSeconds.setValue(0);
                    ActivityKnittingBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    int textResId = KnittingApp.isVip ? R.string.level_tip_vip : R.string.level_tip;
                    Object[] args = new Object[1];
                    KnittingViewModel viewModel = activity.getViewModel();
                    // The percentage is area/16, raised to at least 1000, times lastMilestone, as
                    // a share of the area. With area 32000 and lastMilestone 3: 2000, then
                    // 3*2000*100/32000 = 18, shown as 18%. With area 8000 and lastMilestone 2: 500
                    // rises to 1000, giving 25%.
                    int area = viewModel.getArea() / 16;
                    area = Math.max(area, 1000);
                    area = viewModel.lastMilestone * area * 100 / viewModel.getArea();
                    args[0] = area + "%";
                    String levelTip = activity.getString(textResId, args);
                    Snackbar exitTip = Snackbar.make(binding.coordinator, levelTip, Snackbar.LENGTH_INDEFINITE);

                    // Getting the level reward (ViewClickDispatcher case 4) pays the milestone beans.
                    final Integer reward = value;
                    exitTip.setAction(R.string.get, v -> {
                        // With a rewarded ad ready (and no VIP) the ad comes first; otherwise the
                        // milestone beans are paid at once.
                        if (KnittingApp.isVip || !KnittingApp.isRewardedAdLoaded()) {
                            activity.getViewModel().launchSync();
                        } else {
                            KnittingApp.instance.showRewardedAd(activity, null, rewardItem -> activity.getViewModel().launchSync());
                        }
                    });
                    Resources drawableResources = activity.getResources();
                    Intrinsics.checkNotNullExpressionValue(drawableResources, "getResources(...)");

                    Drawable drawable = new StitchHintDrawable(drawableResources);
                    int width = MaterialUtils.dpToPxInt(20);
                    int height = MaterialUtils.dpToPxInt(16);
                    drawable.setBounds(new Rect(0, 0, width, height));
                    // Unlike cases 16 and 17, this bar is not stored in shownSnackbar and its
                    // message keeps the default colours; only the action text is tinted.
                    ViewGroup anchor = (ViewGroup) exitTip.getView();
                    if (anchor != null) {
                        ViewOverlay overlay = anchor.getOverlay();
                        if (overlay != null) {
                            overlay.add(drawable);
                        }
                    }

                    Resources resources = activity.getResources();
                    int textColor = resources.getColor(R.color.orange_200);
                    ((SnackbarContentLayout) anchor.getChildAt(0)).getActionView().setTextColor(textColor);
                    // Shown directly from the local reference, since no activity field holds this
                    // bar.
                    exitTip.show();
                }
                break;
            default: {
                // Read-only works ignore the count. A positive count sets the text and, if the
                // text was hidden, shows it in place of the paint button with the on toast. Zero
                // or less swaps back with the off toast, but only when the text was showing, so
                // each toast appears once per switch.
                if (!activity.getViewModel().isReadonly) {
                    Intrinsics.checkNotNull(value);
                    if (value > 0) {
                        ActivityKnittingBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        // The text is updated on every positive count, even when it is already
                        // visible and no toast follows.
                        binding.paintCountText.setText(String.valueOf(value));
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        if (binding.paintCountText.getVisibility() == View.GONE) {
                            binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            binding.paintCountText.setVisibility(View.VISIBLE);
                            binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            binding.paintButton.setVisibility(View.GONE);
                            Toast.makeText(activity, R.string.painting3x3_on, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ActivityKnittingBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        if (binding.paintCountText.getVisibility() == View.VISIBLE) {
                            binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            binding.paintCountText.setVisibility(View.GONE);
                            binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            binding.paintButton.setVisibility(View.VISIBLE);
                            Toast.makeText(activity, R.string.painting3x3_off, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }
}
