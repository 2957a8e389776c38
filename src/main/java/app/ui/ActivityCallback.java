package app.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewOverlay;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.OverlayRemoveAction;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.adview.StringConcat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import com.alrotia.crossstitch.ui.view.KnittingView;
import com.alrotia.crossstitch.ui.view.NpaGridLayoutManager;
import com.mbridge.msdk.common.base.TextJoiner;

import analytics.FrameWriterTask;
import app.anim.AlphaUpdateListener;
import app.coroutines.Dispatchers;
import app.coroutines.main.MainDispatchers;
import app.coroutines.scheduling.CoroutineDispatcher;
import app.databinding.ActivityBinding;
import app.db.Preconditions;
import app.functions.Function1;
import app.guide.GuideBuilder;
import app.intrinsics.Intrinsics;
import app.knitting.AppInstance;
import app.knitting.ui.FadeOutListener;
import app.knitting.ui.FingerDrawable;
import app.knitting.ui.OverlayBackground;
import app.knitting.ui.StitchHintDrawable;
import app.knitting.ui.StitchMode;
import app.lang.Pair;
import app.lang.Unit;
import app.material.util.MaterialUtils;
import sb.ColorIdxState;
import app.play.ReviewManagerHolder;
import app.playerrors.ReviewErrorCodes;
import app.playlog.PlayLogger;
import app.playservice.ServiceConnector;
import app.playservice.ServiceTask;
import app.playservice.TaskRemoveListener;
import app.reflect.Lambda;
import app.review.ReviewError;
import app.review.ReviewInfoBase;
import app.review.ReviewInfoData;
import app.review.ReviewManagerImpl;
import app.review.ReviewResultReceiver;
import app.tasks.ReviewFlowListener;
import app.ui.handlers.ViewClickDispatcher;
import app.widget.snackbar.BaseTipBar;
import app.widget.snackbar.TipBar;
import app.widget.snackbar.TipBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

public final class ActivityCallback extends Lambda implements Function1 {
    public final int caseId;
    public final KnittingActivity activity;

    public ActivityCallback(KnittingActivity activity, int caseId) {
        super(1);
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        int caseId = this.caseId;
        KnittingActivity activity = this.activity;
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
                ColorIdxState colorIdx = (ColorIdxState) object;
                int selectedIdx = colorIdx.selectedColorIdx;
                ActivityBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                boolean selected = selectedIdx == -1;
                binding.needleButton.setSelected(selected);
                ActivityBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                KnittingView knittingView = binding2.knittingView;
                knittingView.selectedColorIdx = selectedIdx;
                knittingView.setProtectColorIdxs(colorIdx.protectColorIdxs);
                ActivityBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                boolean[] paintingIdxs = colorIdx.paintingColorIdxs;
                binding3.knittingView.setPaintingColorIdxs(paintingIdxs);
                ActivityBinding binding4 = activity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.knittingView.invalidate();
                ActivityBinding binding5 = activity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (!binding5.knittingView.getColorList().isEmpty()) {
                    ActivityBinding binding6 = activity.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Iterable iterable = binding6.knittingView.getColorList();
                    ArrayList colorList = new ArrayList<>();
                    int index = 0;
                    for (Object o : iterable) {
                        int idx = index + 1;
                        if (index < 0) {
                            Intrinsics.throwIndexOverflow();
                            throw null;
                        }

                        int color = ((Number) o).intValue();
                        boolean isSelected = colorIdx.selectedColorIdx == index;
                        boolean isFinished = colorIdx.finishColorIdxs[index];
                        boolean isProtected = colorIdx.protectColorIdxs[index];
                        boolean isPainting = paintingIdxs[index];
                        int textureId = activity.getViewModel().colorCount;
                        Color color2 = new Color();
                        color2.color = color;
                        color2.index = index;
                        color2.selected = isSelected;
                        color2.finished = isFinished;
                        color2.protectedColor = isProtected;
                        color2.painting = isPainting;
                        color2.textureId = textureId;
                        colorList.add(index, color2);
                        index = idx;
                    }

                    ListAdapter adapter = activity.patternLoader;
                    if (adapter == null) {
                        // First use: size the color grid to the screen and attach the adapter
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                        int screenWidth = outMetrics.widthPixels;
                        int spacing = activity.getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
                        screenWidth -= spacing;
                        int colorSize = activity.getResources().getDimensionPixelOffset(R.dimen.dimen_38dp);
                        spacing = activity.getResources().getDimensionPixelOffset(R.dimen.dimen_40dp);
                        int spanCount = screenWidth / spacing;
                        int margin = spanCount * colorSize;
                        margin = (screenWidth - margin) / spanCount / 2;
                        int orientation = activity.getResources().getConfiguration().orientation;
                        int orient = 1;
                        int maxSpanCount = 4;
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                           float wpr = 0.3F;
                           float neededHeight = (outMetrics.heightPixels * wpr);
                           float sizeHeight = (float) (activity.getResources().getDimensionPixelOffset(R.dimen.dimen_40dp) * maxSpanCount);
                           if (neededHeight < sizeHeight) {
                              maxSpanCount = 3;
                           }
                           if ((float) colorList.size() / (float) spanCount > maxSpanCount) {
                              spanCount = maxSpanCount;
                              orient = RecyclerView.HORIZONTAL;
                           }
                        } else {
                           margin = activity.getResources().getDimensionPixelSize(R.dimen.dimen_2dp);
                           spanCount = maxSpanCount;
                        }
                        FrameWriterTask frameWriterTask = new FrameWriterTask(activity, 1);
                        (activity.patternLoader = new PatternListAdapter(activity, colorSize, frameWriterTask)).holderFactory = new ItemClickHandler(activity, 0);
                        NpaGridLayoutManager layoutManager = new NpaGridLayoutManager(spanCount, orient);
                        ActivityBinding binding7 = activity.binding;
                        if (binding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding7.colorRecyclerView.setLayoutManager(layoutManager);
                        ActivityBinding binding8 = activity.binding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding8.colorRecyclerView.setAdapter(activity.patternLoader);
                        ActivityBinding binding10 = activity.binding;
                        if (binding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding10.colorRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        ActivityBinding binding11 = activity.binding;
                        if (binding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(margin, spanCount, orient);
                        binding11.colorRecyclerView.addItemDecoration(itemDecoration);
                        ListAdapter newAdapter = activity.patternLoader;
                        Intrinsics.checkNotNull(newAdapter);
                        newAdapter.submitList(colorList);
                    } else {
                        adapter.submitList(colorList);
                    }
                }
                if (selectedIdx < 0) {
                    ActivityBinding binding6 = activity.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding6.colorActionButton.setEnabled(false);
                } else {
                    ActivityBinding binding6 = activity.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    boolean enabled = !colorIdx.protectColorIdxs[selectedIdx] && !colorIdx.finishColorIdxs[selectedIdx];
                    binding6.colorActionButton.setEnabled(enabled);
                }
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
                Float zoom = (Float) object;
                ActivityBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                double doubleValue = zoom != null ? (double) zoom : null;
                ActivityBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                boolean zoomInEnabled = doubleValue < binding2.knittingView.getLargeZoomValue() - 0.01;
                binding.zoomInButton.setEnabled(zoomInEnabled);
                ActivityBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                double doubleValue2 = zoom != null ? (double) zoom : null;
                ActivityBinding binding4 = activity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                boolean zoomOutEnabled = doubleValue2 > binding4.knittingView.getNormalZoomValue() + 0.01;
                binding3.zoomOutButton.setEnabled(zoomOutEnabled);
                double doubleValue3 = zoom != null ? (double) zoom : null;
                ActivityBinding binding5 = activity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (doubleValue3 < binding5.knittingView.getMediumZoomValue() - 0.01) {
                    activity.hideToolPanel();
                    KnittingActivity.hideMistakeCard(activity);
                } else {
                    activity.updateColorIndex(activity.getViewModel().getStitchIndex());
                    if (activity.getViewModel().filledCount > 0) {
                        KnittingActivity.showMistakeCard(activity, activity.getViewModel().filledCount);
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
                Pair it = (Pair) object;
                if (it != null) {
                    int defaultFlag2 = KnittingActivity.DEFAULT_FLAG2;
                    activity.getViewModel().picturePath.setValue(null);
                    ActivityBinding binding16 = activity.binding;
                    if (binding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Object[] args = new Object[3];
                    Object first = args[0] = it.first;
                    Object second = args[1] = it.second;
                    args[2] = Math.max(((Number) first).intValue(), ((Number) second).intValue());
                    String text = activity.getString(R.string.final_prize_tip, args);
                    TipBar snackbar = TipBar.make(binding16.coordinator, text, -2);

                    int color = -1;
                    ColorStateList backgroundList = ColorStateList.valueOf(color);
                    TipBarLayout anchor = snackbar.view;
                    anchor.setBackgroundTintList(backgroundList);
                    int textColor = -16777216;
                    ((SnackbarContentLayout) anchor.getChildAt(0)).getMessageView().setTextColor(textColor);
                    activity.saveJob = snackbar;
                    snackbar.setAction(R.string.ok, new SubscribeClickListener(3));
                    BaseTipBar current = activity.saveJob;
                    if (current != null) {
                        Resources resources = activity.getResources();
                        textColor = resources.getColor(R.color.orange_200);
                        TextView actionTextView = ((SnackbarContentLayout) current.view.getChildAt(0)).getActionView();
                        actionTextView.setTextColor(textColor);
                    }

                    TipBar current1 = activity.saveJob;
                    if (current1 != null) {
                        current1.show();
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

    public final void onPointTapped(Point it) {
        int caseId = this.caseId;
        KnittingActivity activity = this.activity;
        switch (caseId) {
            case 0: {
                if (it != null) {
                    ActivityBinding binding13 = activity.binding;
                    if (binding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding13.pointerView.setVisibility(View.VISIBLE);
                    ActivityBinding binding14 = activity.binding;
                    if (binding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding14.dimView.setVisibility(View.VISIBLE);
                    activity.hideToolPanel();
                    KnittingActivity.hideMistakeCard(activity);
                } else {
                    ActivityBinding binding13 = activity.binding;
                    if (binding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding13.pointerView.setVisibility(View.GONE);
                    ActivityBinding binding14 = activity.binding;
                    if (binding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding14.dimView.setVisibility(View.GONE);
                    activity.updateColorIndex(activity.getViewModel().getStitchIndex());
                }
                break;
            }
            case 3: {
                if (it != null) {
                    ActivityBinding binding13 = activity.binding;
                    if (binding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (binding13.knittingView.collectTarget != null) {
                        binding13.dimView.setVisibility(View.VISIBLE);
                        activity.hideToolPanel();
                        KnittingActivity.hideMistakeCard(activity);
                        ActivityBinding binding15 = activity.binding;
                        if (binding15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Object[] args = new Object[2];
                        args[0] = activity.getViewModel().getLevelSizes().length;
                        int levelCount = activity.getViewModel().getLevelSizes().length;
                        args[1] = levelCount != 6 ? levelCount != 9 ? 1000 : 800 : 500;
                        String text = activity.getString(R.string.collect_cards_desc, args);
                        TipBar snackbar = TipBar.make(binding15.coordinator, text, -2);

                        int color = -1;
                        ColorStateList backgroundList = ColorStateList.valueOf(color);
                        TipBarLayout anchor = snackbar.view;
                        anchor.setBackgroundTintList(backgroundList);
                        int textColor = -16777216;
                        ((SnackbarContentLayout) anchor.getChildAt(0)).getMessageView().setTextColor(textColor);
                        activity.saveJob = snackbar;
                        snackbar.setAction(R.string.collect, new ViewClickDispatcher(3, activity, it));
                        BaseTipBar current = activity.saveJob;
                        if (current != null) {
                            Resources resources = activity.getResources();
                            textColor = resources.getColor(R.color.orange_200);
                            TextView actionTextView = ((SnackbarContentLayout) current.view.getChildAt(0)).getActionView();
                            actionTextView.setTextColor(textColor);
                        }

                        Resources resources = activity.getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");

                        Drawable drawable = new StitchHintDrawable(resources);
                        int width = MaterialUtils.dpToPxInt(20);
                        int height = MaterialUtils.dpToPxInt(16);
                        drawable.setBounds(new Rect(0, 0, width, height));
                        BaseTipBar bar = activity.saveJob;
                        if (bar != null) {
                            View barView = bar.view;
                            if (barView != null) {
                                ViewOverlay overlay = barView.getOverlay();
                                if (overlay != null) {
                                    overlay.add(drawable);
                                }
                            }
                        }

                        TipBar current1 = activity.saveJob;
                        if (current1 != null) {
                            current1.show();
                        }
                    } else {
                        activity.getViewModel().sharePath.setValue(null);
                    }
                } else {
                    ActivityBinding binding13 = activity.binding;
                    if (binding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding13.dimView.setVisibility(View.GONE);
                    activity.updateColorIndex(activity.getViewModel().getStitchIndex());
                }
                break;
            }
            case 20: {
                if (it != null) {
                    try {
                        KnittingActivity.markStitch(activity, it);
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 21: {
                if (it != null) {
                    ActivityBinding binding13 = activity.binding;
                    if (binding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    float patternSize1 = binding13.knittingView.getPatternSize();
                    ActivityBinding binding14 = activity.binding;
                    if (binding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    float scale = binding14.knittingView.getCurrentScale();
                    float x = it.x * patternSize1;
                    float y = it.y * patternSize1;
                    PointF point = new PointF(x, y);
                    ActivityBinding binding15 = activity.binding;
                    if (binding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    PointF viewPoint = binding15.knittingView.toViewPoint(point);
                    float posX = viewPoint.x;
                    float patternSize = patternSize1 * scale;
                    float posY = viewPoint.y;
                    int left = (int) (posX - patternSize);
                    int top = (int) (posY - patternSize);
                    int right = (int) (posX + (patternSize * 2));
                    int bottom = (int) (posY + (patternSize * 2));
                    Rect bounds = new Rect(left, top, right, bottom);
                    Drawable fingerDrawable = activity.imageLoader;
                    if (fingerDrawable == null) {
                        (activity.imageLoader = new FingerDrawable()).setBounds(bounds);
                        ActivityBinding binding3 = activity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Drawable drawable = activity.imageLoader;
                        Intrinsics.checkNotNull(drawable);
                        KnittingView knittingView = binding3.knittingView;
                        ArrayList list = knittingView.overlayDrawables;
                        if (!list.contains(drawable)) {
                            list.add(drawable);
                            knittingView.invalidate(drawable.getBounds());
                            drawable.setCallback(knittingView);
                        }
                    } else {
                        fingerDrawable.setBounds(bounds);
                        Drawable drawable = activity.imageLoader;
                        Intrinsics.checkNotNull(drawable);
                        drawable.invalidateSelf();
                        ActivityBinding binding3 = activity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding3.knittingView.invalidate();
                    }
                } else {
                    FingerDrawable currentFinger = activity.imageLoader;
                    if (currentFinger != null) {
                        ActivityBinding binding13 = activity.binding;
                        if (binding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding13.knittingView.removeOverlay(currentFinger);
                        activity.imageLoader = null;
                    }
                }
                break;
            }
            default: {
                if (it != null) {
                    HashSet tappedPoints = activity.tappedPoints;
                    if (!tappedPoints.contains(it)) {
                        tappedPoints.add(it);
                        LifecycleCoroutineScope scope = Preconditions.getLifecycleScope(activity);
                        CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
                        Preconditions.launch(scope, MainDispatchers.Main, new RemovePointTask(activity, it, null), 2);
                        if (activity.filling) {
                            ActivityBinding binding6 = activity.binding;
                            if (binding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            float patternSize1 = binding6.knittingView.getPatternSize();
                            ActivityBinding binding7 = activity.binding;
                            if (binding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            float scale = binding7.knittingView.getCurrentScale();
                            float x = it.x * patternSize1;
                            float y = it.y * patternSize1;
                            PointF point = new PointF(x, y);
                            ActivityBinding binding8 = activity.binding;
                            if (binding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            PointF viewPoint = binding8.knittingView.toViewPoint(point);
                            OverlayBackground overlayBackground = new OverlayBackground(0);

                            try {
                                ActivityBinding binding9 = activity.binding;
                                if (binding9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }

                                KnittingView knittingView = binding9.knittingView;
                                int stitchX = it.x;
                                int stitchY = it.y;
                                int[] pixelColors = knittingView.pixelColors;
                                Intrinsics.checkNotNull(pixelColors);

                                Bitmap bitmap = knittingView.sourceBitmap;
                                Intrinsics.checkNotNull(bitmap);
                                int index = bitmap.getWidth() * stitchY + stitchX;
                                int textureColor = pixelColors[index];
                                ActivityBinding binding10 = activity.binding;
                                if (binding10 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }

                                // Already filled stitches get no flash
                                if (binding10.knittingView.isFilledAt(it.x, it.y)) {
                                    return;
                                }

                                overlayBackground.color = textureColor;
                                overlayBackground.paint.setColor(textureColor);
                            } catch (Exception e) {
                            }

                            float posX = viewPoint.x;
                            float posY = viewPoint.y;
                            float patternSize = patternSize1 * scale;
                            int left = (int) posX;
                            int top = (int) posY;
                            int right = (int) (posX + patternSize);
                            int bottom = (int) (posY + patternSize);
                            Rect bounds = new Rect(left, top, right, bottom);
                            overlayBackground.setBounds(bounds);
                            ActivityBinding binding11 = activity.binding;
                            if (binding11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            binding11.knittingView.getOverlay().add(overlayBackground);
                            DefaultValueSupplier interpolator = DefaultValueSupplier.INSTANCE;

                            OverlayRemoveAction fadeOutAction = new OverlayRemoveAction(3, activity, overlayBackground);
                            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 0.5F, 0.0F);
                            animator.addUpdateListener(new AlphaUpdateListener(3, overlayBackground, interpolator));
                            animator.addListener(new FadeOutListener(0, fadeOutAction));
                            animator.setInterpolator(new AccelerateDecelerateInterpolator());
                            animator.setDuration(250L);
                            animator.start();
                        }
                    }
                }
            }
        }
    }

    public final void onBooleanChanged(Boolean value) {
        int caseId = this.caseId;
        KnittingActivity activity = this.activity;
        switch (caseId) {
            case 1: {
                Intrinsics.checkNotNull(value);
                boolean isOn = value;
                if (isOn == true) {
                    if (KnittingApp.isVip) {
                        ActivityBinding binding = activity.binding;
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

                        handler.removeMessages(2);
                        handler = activity.handler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        }

                        handler.sendEmptyMessage(2);
                    }
                } else {
                    ActivityBinding binding = activity.binding;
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
                if (isOn == true) {
                    if (KnittingApp.isVip) {
                        ActivityBinding binding = activity.binding;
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

                        handler.removeMessages(1);
                        handler = activity.handler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        }

                        handler.sendEmptyMessage(1);
                    }
                } else {
                    ActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.hintButton.setPercentage(0.0F);
                }
                break;
            }
            case 5: {
                ActivityBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.checkNotNull(value);
                boolean enabled = value;
                binding.undoButton.setEnabled(enabled);
                if (value) {
                    activity.getViewModel().hasStarted = true;
                }
                break;
            }
            case 6: {
                ActivityBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.checkNotNull(value);
                boolean enabled = value;
                binding.redoButton.setEnabled(enabled);
                break;
            }
            case 8: {
                ActivityBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.checkNotNull(value);
                boolean enabled = value;
                binding.clearButton.setEnabled(enabled);
                break;
            }
            case 9: {
                Intrinsics.checkNotNull(value);
                if (value) {
                    ReviewInfoBase reviewInfo = activity.reviewInfo;
                    if (reviewInfo != null) {
                        ReviewManagerHolder reviewManager = activity.reviewManager;
                        if (reviewManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                            throw null;
                        }

                        ReviewInfoData reviewInfoData = (ReviewInfoData) reviewInfo;
                        if (reviewInfoData.isNoOp) {
                            Tasks.forResult(null);
                        } else {
                            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                            intent.putExtra("confirmation_intent", reviewInfoData.confirmationIntent);
                            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                            TaskCompletionSource source = new TaskCompletionSource<>();
                            Handler handler = (Handler) reviewManager.handler;
                            intent.putExtra("result_receiver", new ReviewResultReceiver(handler, source));
                            activity.startActivity(intent);
                            source.getTask();
                        }
                        activity.getViewModel();
                        KnittingApp instance = KnittingApp.instance;
                        MaterialUtils.putBoolean(AppInstance.get(), "rate_on_store_api", true);
                        MaterialUtils.putBoolean(AppInstance.get(), "rate_on_store", true);
                        KnittingApp app = AppInstance.get();
                        long currentTimeMillis = System.currentTimeMillis();
                        SharedPreferences.Editor editor = app.getSharedPreferences("cross_stitch", 0).edit();
                        editor.putLong("lastRateTime", currentTimeMillis);
                        editor.commit();
                        activity.reviewInfo = null;
                        FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
                        if (firebaseAnalytics == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                        firebaseAnalytics.logEvent("rateByApi", null);
                    } else if (activity.getViewModel().isReadonly) {
                        LifecycleCoroutineScope scope = Preconditions.getLifecycleScope(activity);
                        CoroutineDispatcher ioDispatcher = Dispatchers.IO;
                        Preconditions.launch(scope, ioDispatcher, new LoadWorkJob(activity, null), 2);
                    }

                    activity.getViewModel().isPendingSave.setValue(Boolean.FALSE);
                }
                break;
            }
            case 10: {
                Intrinsics.checkNotNull(value);
                if (value) {
                    ReviewManagerHolder reviewManager = activity.reviewManager;
                    if (reviewManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                        throw null;
                    }

                    ReviewManagerImpl manager = (ReviewManagerImpl) reviewManager.manager;
                    PlayLogger logger = ReviewManagerImpl.LOGGER;
                    logger.info("requestInAppReview (%s)", manager.packageName);
                    Task task;
                    if (manager.connector == null) {
                        Object[] noArgs = new Object[0];
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e("PlayCore", PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", noArgs));
                        }

                        Locale locale = Locale.getDefault();
                        Object[] formatArgs = new Object[2];
                        formatArgs[0] = -1;
                        HashMap errorNames = ReviewErrorCodes.errorNames;
                        Integer errorCode = -1;
                        formatArgs[1] = !errorNames.containsKey(errorCode) ? ""
                                : TextJoiner.join((String) errorNames.get(errorCode),
                                " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                                (String) ReviewErrorCodes.errorAnchors.get(errorCode), ")");
                        String message = String.format(locale, "Review Error(%d): %s", formatArgs);
                        Status status = new Status(-1, message);
                        task = Tasks.forException(new ReviewError(status));
                    } else {
                        TaskCompletionSource taskComplete = new TaskCompletionSource<>();
                        ServiceConnector connector = manager.connector;
                        ServiceTask requestTask = new ServiceTask(manager, taskComplete, taskComplete, 2);
                        synchronized (connector.lock) {
                            connector.pendingSources.add(taskComplete);
                            taskComplete.getTask().addOnCompleteListener(new TaskRemoveListener(connector, taskComplete, 0));
                        }

                        synchronized (connector.lock) {
                            if (connector.connectCount.getAndIncrement() > 0) {
                                PlayLogger connectorLogger = connector.logger;
                                Object[] noArgs = new Object[0];
                                if (Log.isLoggable("PlayCore", 3)) {
                                    Log.d("PlayCore", PlayLogger.format(connectorLogger.tag, "Already connected to the service.", noArgs));
                                }
                            }
                        }

                        ServiceTask connectTask = new ServiceTask(connector, taskComplete, requestTask, 0);
                        connector.getHandler().post(connectTask);
                        task = taskComplete.getTask();
                    }

                    Intrinsics.checkNotNullExpressionValue(task, "requestReviewFlow(...)");
                    task.addOnCompleteListener(new ReviewFlowListener(activity, 2));
                    activity.getViewModel().isSaved.setValue(Boolean.FALSE);
                }
                break;
            }
            case 13: {
                Intrinsics.checkNotNull(value);
                if (value) {
                    int defaultFlag2 = KnittingActivity.DEFAULT_FLAG2;
                    activity.getViewModel().isFinished.setValue(Boolean.FALSE);
                    ActivityBinding binding = activity.binding;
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
                    activity.hideToolPanel();
                    if (!activity.getViewModel().isReadonly) {
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        KnittingView knittingView = binding.knittingView;
                        Intrinsics.checkNotNullExpressionValue(knittingView, "knittingView");

                        int defaultZero = KnittingView.DEFAULT_ZERO;
                        StitchMode stitchMode = StitchMode.COMPLETE;
                        knittingView.applyMode(stitchMode);
                        activity.getViewModel().isReadonly = true;
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        boolean readonly = activity.getViewModel().isReadonly;
                        binding.knittingView.setReadonly(readonly);
                        activity.invalidateOptionsMenu();
                        LifecycleCoroutineScope scope = Preconditions.getLifecycleScope(activity);
                        Preconditions.launch(scope, null, new ActivityStartTask(activity, null), 3);
                    }
                }
                break;
            }
            default: {
                Intrinsics.checkNotNull(value);
                if (value) {
                    int defaultFlag2 = KnittingActivity.DEFAULT_FLAG2;
                    activity.getViewModel().pendingHint.setValue(Boolean.FALSE);
                    ActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.knittingView.setPaintMode(true);
                }
            }
        }
    }

    public final void onIntegerChanged(Integer value) {
        int caseId = this.caseId;
        KnittingActivity activity = this.activity;
        switch (caseId) {
            case 11: {
                Intrinsics.checkNotNull(value);
                if (value >= 0) {
                    if (value < 160) {
                        int defaultFlag2 = KnittingActivity.DEFAULT_FLAG2;
                        if (!activity.getViewModel().isReadonly && !activity.finished && activity.rewardedAd == null) {
                            activity.finished = true;
                            RewardedInterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000",
                                    new AdRequest.Builder().build(), new RewardedAdCallback2(activity));
                        }
                    }

                    int defaultFlag2 = KnittingActivity.DEFAULT_FLAG2;
                    activity.updateColorIndex(activity.getViewModel().getStitchIndex());
                }
                break;
            }
            case 12: {
                Intrinsics.checkNotNull(value);
                boolean isVisible = value > 0;
                if (value > 0) {
                    KnittingActivity.showMistakeCard(activity, value);
                    GuideBuilder tooltip = new GuideBuilder(activity);
                    tooltip.key = "SelectNeedleGuide";
                    tooltip.title = activity.getString(R.string.tip_title_4);
                    tooltip.message = activity.getString(R.string.tip_message_4);
                    tooltip.gravity = 2;
                    tooltip.showOnce = true;
                    tooltip.arrowGravity = 3;
                    ActivityBinding binding = activity.binding;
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
                    KnittingActivity.hideMistakeCard(activity);
                    Object state = activity.getViewModel().stitchState.getValue();
                    Intrinsics.checkNotNull(state);
                    ColorIdxState colorIdxState = (ColorIdxState) state;
                    // Restore the last painted color when none is selected
                    if (colorIdxState.selectedColorIdx == -1) {
                        colorIdxState.selectedColorIdx = activity.lastPaintedIndex;
                        activity.getViewModel().stitchState.setValue(colorIdxState);
                    }
                }

                ActivityBinding binding = activity.binding;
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
                int defaultFlag2 = KnittingActivity.DEFAULT_FLAG2;
                break;
            }
            case 16:
                Intrinsics.checkNotNull(value);
                if (value > 0) {
                    int defaultFlag2 = KnittingActivity.DEFAULT_FLAG2;
                    activity.getViewModel().cardCount.setValue(0);
                    ActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    String tip = activity.getString(R.string.lucky_wheel_tip, new Object[]{value});
                    TipBar exitTip = TipBar.make(binding.coordinator, tip, -2);

                    int color = -1;
                    ColorStateList backgroundList = ColorStateList.valueOf(color);
                    TipBarLayout anchor = exitTip.view;
                    anchor.setBackgroundTintList(backgroundList);
                    int textColor = -16777216;
                    ((SnackbarContentLayout) anchor.getChildAt(0)).getMessageView().setTextColor(textColor);
                    activity.saveJob = exitTip;
                    exitTip.setAction(R.string.start, new KnittingClickListener(activity, 16));
                    BaseTipBar current = activity.saveJob;
                    if (current != null) {
                        Resources resources = activity.getResources();
                        textColor = resources.getColor(R.color.orange_200);
                        TextView actionTextView = ((SnackbarContentLayout) current.view.getChildAt(0)).getActionView();
                        actionTextView.setTextColor(textColor);
                    }

                    Resources drawableResources = activity.getResources();
                    Intrinsics.checkNotNullExpressionValue(drawableResources, "getResources(...)");

                    Drawable drawable = new StitchHintDrawable(drawableResources);
                    int width = MaterialUtils.dpToPxInt(20);
                    int height = MaterialUtils.dpToPxInt(16);
                    drawable.setBounds(new Rect(0, 0, width, height));
                    BaseTipBar current2 = activity.saveJob;
                    if (current2 != null) {
                        View barView = current2.view;
                        if (barView != null) {
                            ViewOverlay overlay = barView.getOverlay();
                            if (overlay != null) {
                                overlay.add(drawable);
                            }
                        }
                    }

                    TipBar current3 = activity.saveJob;
                    if (current3 != null) {
                        current3.show();
                    }
                }
                break;
            case 18:
                Intrinsics.checkNotNull(value);
                if (value > 0) {
                    int defaultFlag2 = KnittingActivity.DEFAULT_FLAG2;
                    activity.getViewModel().luckyPoints.setValue(0);
                    ActivityBinding binding = activity.binding;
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
                    int defaultFlag2 = KnittingActivity.DEFAULT_FLAG2;
                    activity.getViewModel().reminderSeconds.setValue(0);
                    ActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    int textResId = KnittingApp.isVip ? R.string.level_tip_vip : R.string.level_tip;
                    Object[] args = new Object[1];
                    KnittingViewModel viewModel = activity.getViewModel();
                    int area = viewModel.getArea() / 16;
                    area = Math.max(area, 1000);
                    area = viewModel.lastMilestone * area * 100 / viewModel.getArea();
                    args[0] = StringConcat.concat(area, "%");
                    String levelTip = activity.getString(textResId, args);
                    TipBar exitTip = TipBar.make(binding.coordinator, levelTip, -2);

                    exitTip.setAction(R.string.get, new ViewClickDispatcher(4, activity, value));
                    Resources drawableResources = activity.getResources();
                    Intrinsics.checkNotNullExpressionValue(drawableResources, "getResources(...)");

                    Drawable drawable = new StitchHintDrawable(drawableResources);
                    int width = MaterialUtils.dpToPxInt(20);
                    int height = MaterialUtils.dpToPxInt(16);
                    drawable.setBounds(new Rect(0, 0, width, height));
                    TipBarLayout anchor = exitTip.view;
                    if (anchor != null) {
                        ViewOverlay overlay = anchor.getOverlay();
                        if (overlay != null) {
                            overlay.add(drawable);
                        }
                    }

                    Resources resources = activity.getResources();
                    int textColor = resources.getColor(R.color.orange_200);
                    ((SnackbarContentLayout) anchor.getChildAt(0)).getActionView().setTextColor(textColor);
                    exitTip.show();
                }
                break;
            default: {
                int defaultFlag2 = KnittingActivity.DEFAULT_FLAG2;
                if (!activity.getViewModel().isReadonly) {
                    Intrinsics.checkNotNull(value);
                    if (value > 0) {
                        ActivityBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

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
                        ActivityBinding binding = activity.binding;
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
