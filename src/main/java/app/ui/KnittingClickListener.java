/*
 * Turns button clicks on the knitting screen into actions on KnittingActivity, its view model and
 * the KnittingView inside its binding. The fixed classId picks the branch on every click. Toggle
 * branches read and write view-model LiveData (isModified, isEditableLive, stitchState,
 * paintingCount) and plain flags (painting3x3Off, extraSpin), and read the static
 * KnittingApp.isVip. Zoom and scroll branches compare the view's current scale with its medium
 * zoom value. The activity's binding must be set before any branch that uses it, since each read
 * of a null binding throws.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.adapter.AutoMoveDialog;
import app.adapter.CelebrationDialog;
import app.adapter.LockThreadDialog;
import app.adapter.PaintingThreadDialog;
import app.audio.AdManager;
import databinding.ActivityKnittingBinding;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.snackbar.Snackbar;
import app.knitting.ui.ThreadNames;
import app.knitting.ui.ZoomMode;
import sb.ColorIdxState;
import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.view.KnittingView;

/**
 * One listener serves many buttons, and classId picks the action. Ids 0–15 have their own
 * cases, and any other value runs the lucky-wheel spin.
 */
public final class KnittingClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built; one instance is made per button, each with its own id.
     */
    public final int classId;
    /**
     * The screen every branch acts on; it is held for the listener's whole life.
     */
    public final KnittingActivity activity;

    public KnittingClickListener(KnittingActivity knittingActivity, int classId) {
        this.classId = classId;
        this.activity = knittingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        KnittingActivity knittingActivity = this.activity;
        switch (classId) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                // A LiveData that has no value yet counts as off, so the first click tries to turn
                // the feature on.
                Boolean confettiOn = (Boolean) knittingActivity.getViewModel().isModified.getValue();
                if (confettiOn == null) {
                    confettiOn = Boolean.FALSE;
                }
                if (confettiOn.booleanValue()) {
                    knittingActivity.getViewModel().isModified.setValue(Boolean.FALSE);
                    Toast.makeText(knittingActivity, R.string.confetti_off, Toast.LENGTH_SHORT).show();
                } else if (KnittingApp.isVip && knittingActivity.getViewModel().lastTouchTime > 0) {
                    knittingActivity.getViewModel().isModified.setValue(Boolean.TRUE);
                    Toast.makeText(knittingActivity, R.string.confetti_on, Toast.LENGTH_SHORT).show();
                } else if (System.currentTimeMillis() - knittingActivity.getViewModel().lastTouchTime < 300000) {
                    knittingActivity.getViewModel().isModified.setValue(Boolean.TRUE);
                    Toast.makeText(knittingActivity, R.string.confetti_on, Toast.LENGTH_SHORT).show();
                } else {
                    // The flag is left unchanged here; the celebration dialog is shown instead,
                    // under the tag "CelebrationDialog".
                    CelebrationDialog celebrationDialog = new CelebrationDialog();
                    FragmentManager supportFragmentManager = knittingActivity.getSupportFragmentManager();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                    celebrationDialog.show(supportFragmentManager, "CelebrationDialog");
                }
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                knittingActivity.onBackPressed();
                break;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                // The binding is read afresh for each use, and every read of an unset binding
                // throws UninitializedPropertyAccessException.
                ActivityKnittingBinding cancelBinding = knittingActivity.binding;
                if (cancelBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The animation is cancelled before progress is saved. shownSnackbar may be null, and
                // then only the save runs.
                cancelBinding.knittingView.cancelAnimation();
                ActivityKnittingBinding saveBinding = knittingActivity.binding;
                if (saveBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                saveBinding.knittingView.saveProgress();
                // The snackbar is dismissed only after the save has run.
                Snackbar shownSnackbar = knittingActivity.shownSnackbar;
                if (shownSnackbar != null) {
                    shownSnackbar.dismiss();
                }
                break;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                // The title and the OK label come from resources, while the message is the literal
                // text below.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(knittingActivity);
                dialogBuilder.setTitle(R.string.lucky_wheel_rule);
                dialogBuilder.setMessage("Spin the Lucky Wheel twice and take the highest value prize as your final prize.\nThe probability of winning different prizes on the Lucky Wheel varies, each  spin the wheel the probability of winning prizes is:\nWinning 20 beans 20% \nWinning 40 beans 20% \nWinning 60 beans 20% \nWinning 80 beans 20% \nWinning 100 beans 6.6% \nWinning 120 beans 6.6% \nWinning 140 beans 6.6% \nWinning 999 beans 0.2% \n");
                AlertDialog alertDialog = dialogBuilder.create();
                // The positive button only dismisses the dialog; nothing else changes.
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, knittingActivity.getString(R.string.ok), (dialog, which) -> dialog.dismiss());
                alertDialog.show();
                break;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding zoomBinding = knittingActivity.binding;
                if (zoomBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                KnittingView knittingView = zoomBinding.knittingView;
                // Before the view reports ready, the click does nothing.
                if (knittingView.ready) {
                    ZoomMode mode = ZoomMode.RESET;
                    // The 0.01 margin lets a scale that sits at the medium value count as zoomed
                    // in. With medium 2.0, scale 1.995 is above 1.99 and zooms around the centre;
                    // scale 1.5 zooms out instead.
                    if (knittingView.getCurrentScale() > knittingView.getMediumZoomValue() - 0.01) {
                        // Zooms to focusScale about the middle of the view, in view pixels.
                        knittingView.zoomAround(knittingView.focusScale, new PointF(knittingView.viewWidth / 2.0f, knittingView.viewHeight / 2.0f));
                    } else {
                        // ZoomMode.RESET is used only on this branch.
                        knittingView.zoomOutAnimated(mode);
                    }
                }
                break;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding scrollBinding = knittingActivity.binding;
                if (scrollBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                KnittingView knittingView2 = scrollBinding.knittingView;
                if (knittingView2.ready) {
                    if (knittingView2.getCurrentScale() > knittingView2.getMediumZoomValue() - 0.01) {
                        try {
                            // mapToPattern rewrites this array in place, turning the view centre
                            // into pattern pixel coordinates.
                            float[] center = {knittingView2.viewWidth / 2.0f, knittingView2.viewHeight / 2.0f};
                            knittingView2.mapToPattern(center);
                            Bitmap bitmap = knittingView2.src;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);
                            int width = bitmap.getWidth();
                            Bitmap bitmap2 = knittingView2.src;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap2);
                            int height = bitmap2.getHeight();
                            // The pattern coordinate is divided by the cell size and clamped into
                            // the grid. With cell size 10, x 37.5 gives column 3; x −5 gives
                            // (int)−0.5 = 0; x past the right edge gives width−1.
                            int centerCol = Math.max(0, Math.min((int) (center[0] / knittingView2.getPatternSize()), width - 1));
                            int centerRow = Math.max(0, Math.min((int) (center[1] / knittingView2.getPatternSize()), height - 1));
                            // This is the ring radius needed to reach the farthest edge from the
                            // centre cell. Width 10 with column 3 gives 6, and height 8 with row 7
                            // gives 7, so maxRadius is 7.
                            int maxRadius = Math.max(Math.max(centerCol, (width - centerCol) - 1), Math.max(centerRow, (height - centerRow) - 1));
                            // Walk outward ring by ring from the centre cell and scroll to the first cell that is not -1
                            if (maxRadius >= 0) {
                                // Radius 0 is the centre cell alone; each later radius checks only
                                // the ring one cell farther out.
                                int radius = 0;
                                while (true) {
                                    int topRow = centerRow - radius;
                                    if (topRow >= 0) {
                                        // The top edge of the ring, clipped to the grid's columns;
                                        // it is skipped when the ring's top lies above row 0.
                                        for (int col = Math.max(centerCol - radius, 0); col <= Math.min(centerCol + radius, width - 1); col++) {
                                            // errorPixels is row-major with width cells per row,
                                            // so row 2, column 3 in a width-10 grid is index 23.
                                            int index = (topRow * width) + col;
                                            byte[] errorPixels = knittingView2.errorPixels;
                                            kotlin.jvm.internal.Intrinsics.checkNotNull(errorPixels);
                                            if (errorPixels[index] != -1) {
                                                // The index is turned back into column and row, then
                                                // scaled by the cell size to give the cell's
                                                // top-left corner in pattern pixels.
                                                float[] target = {(index % width) * knittingView2.getPatternSize(), (index / width) * knittingView2.getPatternSize()};
                                                Matrix matrix = knittingView2.drawMatrix;
                                                kotlin.jvm.internal.Intrinsics.checkNotNull(matrix);
                                                // drawMatrix maps the pattern point into view
                                                // coordinates, which scrollToPoint expects; the
                                                // return ends the click at the first match.
                                                matrix.mapPoints(target);
                                                knittingView2.scrollToPoint(target);
                                                return;
                                            }
                                        }
                                    }
                                    // At radius 0, topRow and bottomRow are both centerRow, so the
                                    // centre cell is checked twice and the side loops below are
                                    // empty.
                                    int bottomRow = centerRow + radius;
                                    if (bottomRow < height) {
                                        for (int col2 = Math.max(centerCol - radius, 0); col2 <= Math.min(centerCol + radius, width - 1); col2++) {
                                            int index2 = (bottomRow * width) + col2;
                                            byte[] errorPixels2 = knittingView2.errorPixels;
                                            kotlin.jvm.internal.Intrinsics.checkNotNull(errorPixels2);
                                            if (errorPixels2[index2] != -1) {
                                                float[] target2 = {(index2 % width) * knittingView2.getPatternSize(), (index2 / width) * knittingView2.getPatternSize()};
                                                Matrix matrix2 = knittingView2.drawMatrix;
                                                kotlin.jvm.internal.Intrinsics.checkNotNull(matrix2);
                                                matrix2.mapPoints(target2);
                                                knittingView2.scrollToPoint(target2);
                                                return;
                                            }
                                        }
                                    }
                                    int leftCol = centerCol - radius;
                                    if (leftCol >= 0) {
                                        // The side columns run from topRow+1 to bottomRow−1, since
                                        // the corners were covered by the top and bottom rows.
                                        // With centre (3,2) and radius 1, the left side checks
                                        // only row 2 of column 2.
                                        for (int row = Math.max(topRow + 1, 0); row <= Math.min(bottomRow - 1, height - 1); row++) {
                                            int index3 = (row * width) + leftCol;
                                            byte[] errorPixels3 = knittingView2.errorPixels;
                                            kotlin.jvm.internal.Intrinsics.checkNotNull(errorPixels3);
                                            if (errorPixels3[index3] != -1) {
                                                float[] target3 = {(index3 % width) * knittingView2.getPatternSize(), (index3 / width) * knittingView2.getPatternSize()};
                                                Matrix matrix3 = knittingView2.drawMatrix;
                                                kotlin.jvm.internal.Intrinsics.checkNotNull(matrix3);
                                                matrix3.mapPoints(target3);
                                                knittingView2.scrollToPoint(target3);
                                                return;
                                            }
                                        }
                                    }
                                    int rightCol = centerCol + radius;
                                    if (rightCol < width) {
                                        for (int row2 = Math.max(topRow + 1, 0); row2 <= Math.min(bottomRow - 1, height - 1); row2++) {
                                            int index4 = (row2 * width) + rightCol;
                                            byte[] errorPixels4 = knittingView2.errorPixels;
                                            kotlin.jvm.internal.Intrinsics.checkNotNull(errorPixels4);
                                            if (errorPixels4[index4] != -1) {
                                                float[] target4 = {(index4 % width) * knittingView2.getPatternSize(), (index4 / width) * knittingView2.getPatternSize()};
                                                Matrix matrix4 = knittingView2.drawMatrix;
                                                kotlin.jvm.internal.Intrinsics.checkNotNull(matrix4);
                                                matrix4.mapPoints(target4);
                                                knittingView2.scrollToPoint(target4);
                                                return;
                                            }
                                        }
                                    }
                                    // After radius maxRadius every cell has been checked. If none
                                    // matched, the view stays where it is.
                                    if (radius == maxRadius) {
                                        return;
                                    }
                                    radius++;
                                }
                            }
                        } catch (Exception unused) {
                        }
                    } else {
                        // When not zoomed in past the medium value, the view's matrix is reset
                        // instead of searching.
                        KnittingView.resetMatrix(knittingView2);
                    }
                }
                break;
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                // The flag is set before the buttons swap.
                knittingActivity.getViewModel().painting3x3Off = true;
                ActivityKnittingBinding hideOnBinding = knittingActivity.binding;
                if (hideOnBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Case 14 reverses this swap, so exactly one of the two buttons is meant to be
                // visible.
                hideOnBinding.painting3x3OnButton.setVisibility(View.GONE);
                ActivityKnittingBinding showOffBinding = knittingActivity.binding;
                if (showOffBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                showOffBinding.painting3x3OffButton.setVisibility(View.VISIBLE);
                Toast.makeText(knittingActivity, R.string.painting3x3_off, Toast.LENGTH_SHORT).show();
                break;
            case 7:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                // Same pattern as case 0, but on isEditableLive, timed from sessionStartTime; a
                // missing value counts as off.
                Boolean autoMoveOn = (Boolean) knittingActivity.getViewModel().isEditableLive.getValue();
                if (autoMoveOn == null) {
                    autoMoveOn = Boolean.FALSE;
                }
                if (autoMoveOn.booleanValue()) {
                    knittingActivity.getViewModel().isEditableLive.setValue(Boolean.FALSE);
                    Toast.makeText(knittingActivity, R.string.auto_move_off, Toast.LENGTH_SHORT).show();
                } else if (KnittingApp.isVip && knittingActivity.getViewModel().sessionStartTime > 0) {
                    knittingActivity.getViewModel().isEditableLive.setValue(Boolean.TRUE);
                    Toast.makeText(knittingActivity, R.string.auto_move_on, Toast.LENGTH_SHORT).show();
                } else if (System.currentTimeMillis() - knittingActivity.getViewModel().sessionStartTime < 300000) {
                    knittingActivity.getViewModel().isEditableLive.setValue(Boolean.TRUE);
                    Toast.makeText(knittingActivity, R.string.auto_move_on, Toast.LENGTH_SHORT).show();
                } else {
                    AutoMoveDialog autoMoveDialog = new AutoMoveDialog();
                    FragmentManager supportFragmentManager2 = knittingActivity.getSupportFragmentManager();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "getSupportFragmentManager(...)");
                    // The fragment tag differs from the dialog's class name; any lookup by tag
                    // must use "PanCanvasModeDialog".
                    autoMoveDialog.show(supportFragmentManager2, "PanCanvasModeDialog");
                }
                break;
            case 8:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding centerBinding = knittingActivity.binding;
                if (centerBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                KnittingView knittingView3 = centerBinding.knittingView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(knittingView3, "knittingView");
                // Each of cases 8, 9 and 10 passes its own ZoomMode to the view.
                knittingView3.moveToCenter(ZoomMode.CENTER);
                break;
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding fitBinding = knittingActivity.binding;
                if (fitBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                KnittingView knittingView4 = fitBinding.knittingView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(knittingView4, "knittingView");
                knittingView4.fitToScreen(ZoomMode.FIT);
                break;
            case 10:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding toggleBinding = knittingActivity.binding;
                if (toggleBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                KnittingView knittingView5 = toggleBinding.knittingView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(knittingView5, "knittingView");
                ZoomMode mode2 = ZoomMode.TOGGLE;
                // Zoomed in above medium + 0.01, it goes back to medium; otherwise it goes to the
                // normal value, both about the view centre. With medium 2.0, scale 3.0 goes to
                // 2.0, while 2.005 goes to normal.
                knittingView5.zoomTo(knittingView5.getCurrentScale() > knittingView5.getMediumZoomValue() + 0.01 ? knittingView5.getMediumZoomValue() : knittingView5.getNormalZoomValue(), knittingView5.viewWidth / 2.0f, knittingView5.viewHeight / 2.0f, mode2);
                break;
            case 11:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding undoBinding = knittingActivity.binding;
                if (undoBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Undo and redo run entirely inside KnittingView.
                undoBinding.knittingView.undo();
                break;
            case 12:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding redoBinding = knittingActivity.binding;
                if (redoBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                redoBinding.knittingView.redo();
                break;
            case 13:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ColorIdxState colorIdxState = (ColorIdxState) knittingActivity.getViewModel().stitchState.getValue();
                Integer selectedIdx = colorIdxState != null ? colorIdxState.selectedColorIdx : null;
                // A missing state, a missing index or a negative index (case 15 stores −1) all
                // mean no thread is selected, and the click does nothing.
                if (selectedIdx == null || selectedIdx.intValue() < 0) {
                    break;
                } else {
                    LockThreadDialog lockThreadDialog = new LockThreadDialog();
                    // The selected index is used directly as an index into ThreadNames.NAMES, so
                    // it must be below that array's length.
                    String threadName = ThreadNames.NAMES[selectedIdx.intValue()];
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(threadName, "c");
                    lockThreadDialog.threadName = threadName;
                    FragmentManager supportFragmentManager3 = knittingActivity.getSupportFragmentManager();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager3, "getSupportFragmentManager(...)");
                    // Shown under the tag "ProtectThreadDialog", not under the class name.
                    lockThreadDialog.show(supportFragmentManager3, "ProtectThreadDialog");
                    break;
                }
            case 14:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                Integer paintingCount = (Integer) knittingActivity.getViewModel().paintingCount.getValue();
                // A missing count counts as 0; only a positive count turns 3x3 painting back on.
                if ((paintingCount != null ? paintingCount.intValue() : 0) > 0) {
                    // Clears the flag that case 6 sets, then swaps the buttons back.
                    knittingActivity.getViewModel().painting3x3Off = false;
                    ActivityKnittingBinding showOnBinding = knittingActivity.binding;
                    if (showOnBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    showOnBinding.painting3x3OnButton.setVisibility(View.VISIBLE);
                    ActivityKnittingBinding hideOffBinding = knittingActivity.binding;
                    if (hideOffBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    hideOffBinding.painting3x3OffButton.setVisibility(View.GONE);
                    Toast.makeText(knittingActivity, R.string.painting3x3_on, Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    // With no count left, the dialog is shown and the buttons and flag stay as
                    // they are.
                    PaintingThreadDialog paintingThreadDialog = new PaintingThreadDialog();
                    FragmentManager supportFragmentManager4 = knittingActivity.getSupportFragmentManager();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager4, "getSupportFragmentManager(...)");
                    paintingThreadDialog.show(supportFragmentManager4, "PaintingThreadDialog");
                    break;
                }
            case 15:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                Object stateValue = knittingActivity.getViewModel().stitchState.getValue();
                // The state must hold a value; a null one fails here before anything changes.
                kotlin.jvm.internal.Intrinsics.checkNotNull(stateValue);
                ColorIdxState selectedState = (ColorIdxState) stateValue;
                // The same state object is changed in place and then set again, so observers are
                // notified even though the reference does not change.
                selectedState.selectedColorIdx = -1;
                knittingActivity.getViewModel().stitchState.setValue(selectedState);
                ActivityKnittingBinding resetBinding = knittingActivity.binding;
                if (resetBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                KnittingView knittingView6 = resetBinding.knittingView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(knittingView6, "knittingView");
                // Clearing the selection also resets the view's matrix.
                KnittingView.resetMatrix(knittingView6);
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                // VIP users spin at once; extraSpin is set before spinWheel runs.
                if (KnittingApp.isVip) {
                    knittingActivity.getViewModel().extraSpin = true;
                    ActivityKnittingBinding vipSpinBinding = knittingActivity.binding;
                    if (vipSpinBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    vipSpinBinding.knittingView.spinWheel();
                } else {
                    AdManager.getApp();
                    // With a rewarded ad ready, the spin is not started here; the ad is shown with
                    // RetryLuckyWheelAdCallback and a RewardEarnedListener built with id 2.
                    if (KnittingApp.isRewardedAdLoaded()) {
                        AdManager.getApp().showRewardedAd(knittingActivity, new RetryLuckyWheelAdCallback(), new RewardEarnedListener(knittingActivity, 2));
                    } else {
                        // With no ad loaded, the spin runs at once, as for a VIP.
                        knittingActivity.getViewModel().extraSpin = true;
                        ActivityKnittingBinding spinBinding = knittingActivity.binding;
                        if (spinBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        spinBinding.knittingView.spinWheel();
                    }
                }
                break;
        }
    }
}
