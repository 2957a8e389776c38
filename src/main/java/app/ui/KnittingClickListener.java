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
 * One listener serves many buttons, and $r8$classId picks the action. Ids 0–15 have their own
 * cases, and any other value runs the lucky-wheel spin.
 */
public final class KnittingClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final KnittingActivity activity;

    public KnittingClickListener(KnittingActivity knittingActivity, int i) {
        this.$r8$classId = i;
        this.activity = knittingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        KnittingActivity knittingActivity = this.activity;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                // An unset value counts as off, so the first press takes the enabling branches.
                Boolean boolBooleanValue = (Boolean) knittingActivity.getViewModel().isModified.getValue();
                if (boolBooleanValue == null) {
                    boolBooleanValue = Boolean.FALSE;
                }
                if (boolBooleanValue.booleanValue()) {
                    knittingActivity.getViewModel().isModified.setValue(Boolean.FALSE);
                    Toast.makeText(knittingActivity, R.string.confetti_off, Toast.LENGTH_SHORT).show();
                } else if (KnittingApp.isVip && knittingActivity.getViewModel().lastTouchTime > 0) {
                    knittingActivity.getViewModel().isModified.setValue(Boolean.TRUE);
                    Toast.makeText(knittingActivity, R.string.confetti_on, Toast.LENGTH_SHORT).show();
                } else if (System.currentTimeMillis() - knittingActivity.getViewModel().lastTouchTime < 300000) {
                    knittingActivity.getViewModel().isModified.setValue(Boolean.TRUE);
                    Toast.makeText(knittingActivity, R.string.confetti_on, Toast.LENGTH_SHORT).show();
                } else {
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
                ActivityKnittingBinding activityBinding = knittingActivity.binding;
                // Every binding read below checks for null and ends the click with a throw instead
                // of doing nothing.
                if (activityBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The animation is cancelled before progress is saved. saveJob may be null, and
                // then only the save runs.
                activityBinding.knittingView.cancelAnimation();
                ActivityKnittingBinding activityBinding2 = knittingActivity.binding;
                if (activityBinding2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityBinding2.knittingView.saveProgress();
                Snackbar saveJob = knittingActivity.saveJob;
                if (saveJob != null) {
                    saveJob.dismiss();
                }
                break;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(knittingActivity);
                dialogBuilder.setTitle(R.string.lucky_wheel_rule);
                dialogBuilder.setMessage("Spin the Lucky Wheel twice and take the highest value prize as your final prize.\nThe probability of winning different prizes on the Lucky Wheel varies, each  spin the wheel the probability of winning prizes is:\nWinning 20 beans 20% \nWinning 40 beans 20% \nWinning 60 beans 20% \nWinning 80 beans 20% \nWinning 100 beans 6.6% \nWinning 120 beans 6.6% \nWinning 140 beans 6.6% \nWinning 999 beans 0.2% \n");
                AlertDialog alertDialogHolderB = dialogBuilder.create();
                alertDialogHolderB.setButton(DialogInterface.BUTTON_POSITIVE, knittingActivity.getString(R.string.ok), (dialog, which) -> dialog.dismiss());
                alertDialogHolderB.show();
                break;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding activityBinding3 = knittingActivity.binding;
                if (activityBinding3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                KnittingView knittingView = activityBinding3.knittingView;
                if (knittingView.ready) {
                    ZoomMode mode = ZoomMode.RESET;
                    // The 0.01 margin makes a scale equal to medium zoom count as zoomed in
                    // despite float rounding. Zoomed-in views zoom to focusScale around the view
                    // centre, and others zoom out animated.
                    if (knittingView.getCurrentScale() > knittingView.getMediumZoomValue() - 0.01) {
                        knittingView.zoomAround(knittingView.focusScale, new PointF(knittingView.viewWidth / 2.0f, knittingView.viewHeight / 2.0f));
                    } else {
                        knittingView.zoomOutAnimated(mode);
                    }
                }
                break;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding activityBinding4 = knittingActivity.binding;
                if (activityBinding4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                KnittingView knittingView2 = activityBinding4.knittingView;
                if (knittingView2.ready) {
                    // This uses the same threshold as case 4. Below medium zoom the matrix is
                    // reset instead of searched.
                    if (knittingView2.getCurrentScale() > knittingView2.getMediumZoomValue() - 0.01) {
                        try {
                            float[] fArr = {knittingView2.viewWidth / 2.0f, knittingView2.viewHeight / 2.0f};
                            knittingView2.mapToPattern(fArr);
                            Bitmap bitmap = knittingView2.src;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);
                            int width = bitmap.getWidth();
                            Bitmap bitmap2 = knittingView2.src;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap2);
                            int height = bitmap2.getHeight();
                            // The view centre is mapped into pattern space, divided by cell size
                            // and clamped to a valid column. With cell size 10 and centre x 130,
                            // that gives column 13, which becomes 9 when width is 10.
                            int iMin = Math.max(0, Math.min((int) (fArr[0] / knittingView2.getPatternSize()), width - 1));
                            int iMin2 = Math.max(0, Math.min((int) (fArr[1] / knittingView2.getPatternSize()), height - 1));
                            // This is the ring radius needed to reach the farthest edge from the
                            // centre cell. Width 10 with column 3 gives 6, and height 8 with row 7
                            // gives 7, so iMax is 7.
                            int iMax = Math.max(Math.max(iMin, (width - iMin) - 1), Math.max(iMin2, (height - iMin2) - 1));
                            // Walk outward ring by ring from the centre cell and scroll to the first cell that is not -1
                            if (iMax >= 0) {
                                int i9 = 0;
                                while (true) {
                                    // This checks the top row of the ring, then the bottom row,
                                    // left column and right column, each in ascending order. At
                                    // radius 0 the centre cell is checked twice and the side loops
                                    // are empty.
                                    int i10 = iMin2 - i9;
                                    if (i10 >= 0) {
                                        for (int iMax2 = Math.max(iMin - i9, 0); iMax2 <= Math.min(iMin + i9, width - 1); iMax2++) {
                                            int i12 = (i10 * width) + iMax2;
                                            byte[] bArr = knittingView2.errorPixels;
                                            kotlin.jvm.internal.Intrinsics.checkNotNull(bArr);
                                            // The first cell whose state is not -1 ends the
                                            // search. The index turns back into a column and row.
                                            // With width 10, index 23 is column 3, row 2.
                                            if (bArr[i12] != -1) {
                                                // Column and row times cell size give the cell's
                                                // corner in pattern space, and drawMatrix maps it to
                                                // view coordinates for scrolling.
                                                float[] fArr2 = {(i12 % width) * knittingView2.getPatternSize(), (i12 / width) * knittingView2.getPatternSize()};
                                                Matrix matrix = knittingView2.drawMatrix;
                                                kotlin.jvm.internal.Intrinsics.checkNotNull(matrix);
                                                matrix.mapPoints(fArr2);
                                                knittingView2.scrollToPoint(fArr2);
                                                return;
                                            }
                                        }
                                    }
                                    int i13 = iMin2 + i9;
                                    if (i13 < height) {
                                        for (int iMax3 = Math.max(iMin - i9, 0); iMax3 <= Math.min(iMin + i9, width - 1); iMax3++) {
                                            int i14 = (i13 * width) + iMax3;
                                            byte[] bArr2 = knittingView2.errorPixels;
                                            kotlin.jvm.internal.Intrinsics.checkNotNull(bArr2);
                                            if (bArr2[i14] != -1) {
                                                float[] fArr3 = {(i14 % width) * knittingView2.getPatternSize(), (i14 / width) * knittingView2.getPatternSize()};
                                                Matrix matrix2 = knittingView2.drawMatrix;
                                                kotlin.jvm.internal.Intrinsics.checkNotNull(matrix2);
                                                matrix2.mapPoints(fArr3);
                                                knittingView2.scrollToPoint(fArr3);
                                                return;
                                            }
                                        }
                                    }
                                    int i15 = iMin - i9;
                                    if (i15 >= 0) {
                                        // The side columns skip the ring's corner rows, which the
                                        // top and bottom passes already covered.
                                        for (int iMax4 = Math.max(i10 + 1, 0); iMax4 <= Math.min(i13 - 1, height - 1); iMax4++) {
                                            int i16 = (iMax4 * width) + i15;
                                            byte[] bArr3 = knittingView2.errorPixels;
                                            kotlin.jvm.internal.Intrinsics.checkNotNull(bArr3);
                                            if (bArr3[i16] != -1) {
                                                float[] fArr4 = {(i16 % width) * knittingView2.getPatternSize(), (i16 / width) * knittingView2.getPatternSize()};
                                                Matrix matrix3 = knittingView2.drawMatrix;
                                                kotlin.jvm.internal.Intrinsics.checkNotNull(matrix3);
                                                matrix3.mapPoints(fArr4);
                                                knittingView2.scrollToPoint(fArr4);
                                                return;
                                            }
                                        }
                                    }
                                    int i17 = iMin + i9;
                                    if (i17 < width) {
                                        for (int iMax5 = Math.max(i10 + 1, 0); iMax5 <= Math.min(i13 - 1, height - 1); iMax5++) {
                                            int i18 = (iMax5 * width) + i17;
                                            byte[] bArr4 = knittingView2.errorPixels;
                                            kotlin.jvm.internal.Intrinsics.checkNotNull(bArr4);
                                            if (bArr4[i18] != -1) {
                                                float[] fArr5 = {(i18 % width) * knittingView2.getPatternSize(), (i18 / width) * knittingView2.getPatternSize()};
                                                Matrix matrix4 = knittingView2.drawMatrix;
                                                kotlin.jvm.internal.Intrinsics.checkNotNull(matrix4);
                                                matrix4.mapPoints(fArr5);
                                                knittingView2.scrollToPoint(fArr5);
                                                return;
                                            }
                                        }
                                    }
                                    // After radius iMax every cell has been checked. If none
                                    // matched, the view stays where it is.
                                    if (i9 == iMax) {
                                        return;
                                    }
                                    i9++;
                                }
                            }
                        } catch (Exception unused) {
                        }
                    } else {
                        KnittingView.resetMatrix(knittingView2);
                    }
                }
                break;
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                // The flag is set before the buttons swap.
                knittingActivity.getViewModel().painting3x3Off = true;
                ActivityKnittingBinding activityBinding5 = knittingActivity.binding;
                if (activityBinding5 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityBinding5.painting3x3OnButton.setVisibility(View.GONE);
                ActivityKnittingBinding activityBinding6 = knittingActivity.binding;
                if (activityBinding6 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityBinding6.painting3x3OffButton.setVisibility(View.VISIBLE);
                Toast.makeText(knittingActivity, R.string.painting3x3_off, Toast.LENGTH_SHORT).show();
                break;
            case 7:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                // This follows the confetti toggle's rules, using autoMoveUnlockTime and the same
                // 300000 ms window.
                Boolean boolBooleanValue2 = (Boolean) knittingActivity.getViewModel().isEditableLive.getValue();
                if (boolBooleanValue2 == null) {
                    boolBooleanValue2 = Boolean.FALSE;
                }
                if (boolBooleanValue2.booleanValue()) {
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
                    autoMoveDialog.show(supportFragmentManager2, "PanCanvasModeDialog");
                }
                break;
            case 8:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding activityBinding7 = knittingActivity.binding;
                if (activityBinding7 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                KnittingView knittingView3 = activityBinding7.knittingView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(knittingView3, "knittingView");
                knittingView3.moveToCenter(ZoomMode.CENTER);
                break;
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding activityBinding8 = knittingActivity.binding;
                if (activityBinding8 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                KnittingView knittingView4 = activityBinding8.knittingView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(knittingView4, "knittingView");
                knittingView4.fitToScreen(ZoomMode.FIT);
                break;
            case 10:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding activityBinding9 = knittingActivity.binding;
                if (activityBinding9 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                KnittingView knittingView5 = activityBinding9.knittingView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(knittingView5, "knittingView");
                ZoomMode mode2 = ZoomMode.TOGGLE;
                // The threshold here is medium plus 0.01, unlike cases 4 and 5. Above it the view
                // zooms to medium, otherwise to normal, always around the view centre.
                knittingView5.zoomTo(knittingView5.getCurrentScale() > knittingView5.getMediumZoomValue() + 0.01 ? knittingView5.getMediumZoomValue() : knittingView5.getNormalZoomValue(), knittingView5.viewWidth / 2.0f, knittingView5.viewHeight / 2.0f, mode2);
                break;
            case 11:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding activityBinding10 = knittingActivity.binding;
                if (activityBinding10 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityBinding10.knittingView.undo();
                break;
            case 12:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding activityBinding11 = knittingActivity.binding;
                if (activityBinding11 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityBinding11.knittingView.redo();
                break;
            case 13:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ColorIdxState colorIdxState = (ColorIdxState) knittingActivity.getViewModel().stitchState.getValue();
                Integer numValueOf = colorIdxState != null ? colorIdxState.selectedColorIdx : null;
                // With no selected colour state or index, the click does nothing.
                if (numValueOf == null || numValueOf.intValue() < 0) {
                    break;
                } else {
                    LockThreadDialog lockThreadDialog = new LockThreadDialog();
                    // selectedColorIdx must be a valid index into ThreadNames.NAMES here. Case 15
                    // sets it to -1.
                    String str = ThreadNames.NAMES[numValueOf.intValue()];
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "c");
                    lockThreadDialog.threadCount = str;
                    FragmentManager supportFragmentManager3 = knittingActivity.getSupportFragmentManager();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager3, "getSupportFragmentManager(...)");
                    lockThreadDialog.show(supportFragmentManager3, "ProtectThreadDialog");
                    break;
                }
            case 14:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                Integer num = (Integer) knittingActivity.getViewModel().paintingCount.getValue();
                // A null thread count counts as 0. Without threads the purchase dialog shows
                // instead of enabling 3x3 painting.
                if ((num != null ? num.intValue() : 0) > 0) {
                    knittingActivity.getViewModel().painting3x3Off = false;
                    ActivityKnittingBinding activityBinding12 = knittingActivity.binding;
                    if (activityBinding12 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityBinding12.painting3x3OnButton.setVisibility(View.VISIBLE);
                    ActivityKnittingBinding activityBinding13 = knittingActivity.binding;
                    if (activityBinding13 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityBinding13.painting3x3OffButton.setVisibility(View.GONE);
                    Toast.makeText(knittingActivity, R.string.painting3x3_on, Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    PaintingThreadDialog paintingThreadDialog = new PaintingThreadDialog();
                    FragmentManager supportFragmentManager4 = knittingActivity.getSupportFragmentManager();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager4, "getSupportFragmentManager(...)");
                    paintingThreadDialog.show(supportFragmentManager4, "PaintingThreadDialog");
                    break;
                }
            case 15:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                Object objD = knittingActivity.getViewModel().stitchState.getValue();
                // selectedColor must already hold a value. The same state object is changed in
                // place and then passed back to selectedColor.
                kotlin.jvm.internal.Intrinsics.checkNotNull(objD);
                ColorIdxState colorIdxState2 = (ColorIdxState) objD;
                colorIdxState2.selectedColorIdx = -1;
                knittingActivity.getViewModel().stitchState.setValue(colorIdxState2);
                ActivityKnittingBinding activityBinding14 = knittingActivity.binding;
                if (activityBinding14 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                KnittingView knittingView6 = activityBinding14.knittingView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(knittingView6, "knittingView");
                KnittingView.resetMatrix(knittingView6);
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                // VIP users spin at once with extraSpin set. Others go through a rewarded ad when
                // one is loaded, and otherwise still get the spin.
                if (KnittingApp.isVip) {
                    knittingActivity.getViewModel().extraSpin = true;
                    ActivityKnittingBinding activityBinding15 = knittingActivity.binding;
                    if (activityBinding15 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityBinding15.knittingView.spinWheel();
                } else {
                    AdManager.getApp();
                    if (KnittingApp.isRewardedAdLoaded()) {
                        // This branch leaves extraSpin unchanged and does not call spinWheel
                        // itself.
                        AdManager.getApp().showRewardedAd(knittingActivity, new RetryLuckyWheelAdCallback(), new RewardEarnedListener(knittingActivity, 2));
                    } else {
                        knittingActivity.getViewModel().extraSpin = true;
                        ActivityKnittingBinding activityBinding16 = knittingActivity.binding;
                        if (activityBinding16 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        activityBinding16.knittingView.spinWheel();
                    }
                }
                break;
        }
    }
}
