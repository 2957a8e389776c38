/*
 * Drives two five-minute countdown bars from Handler messages. Message 1 tracks the auto mode bar
 * against sessionStartTime while isEditableLive is true. Message 2 tracks the confetti bar against
 * lastTouchTime while isModified is true. Each tick draws the remaining fraction and posts the
 * same message again one second later. When time runs out, the bar is zeroed, the flag cleared and
 * a toast shown once. The VIP flag sets the bar to 1.0.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;

import databinding.ActivityKnittingBinding;

/** Updates the two five-minute countdown indicators once per second. */
public final class ProgressTimerHandler implements Handler.Callback {
    /**
     * The activity whose binding, handler and view model every tick reads. Its binding and handler
     * must already be initialized, or the lateinit check throws.
     */
    public final KnittingActivity activity;

    public ProgressTimerHandler(KnittingActivity knittingActivity) {
        this.activity = knittingActivity;
    }

    public final boolean handleMessage(Message message) {
        KnittingActivity knittingActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "it");
        // Message codes other than 1 and 2 are ignored but still reported as handled.
        int i = message.what;
        if (i != 1) {
            if (i == 2) {
                long j = knittingActivity.getViewModel().lastTouchTime;
                // Boolean.TRUE.equals treats a null value as not modified, which leads to the
                // empty bar below.
                if (Boolean.TRUE.equals(knittingActivity.getViewModel().isModified.getValue())) {
                    // For VIP users the confetti bar stays full and no further tick is posted, so
                    // this loop stops here.
                    if (KnittingApp.isVip) {
                        ActivityKnittingBinding activityBinding = knittingActivity.binding;
                        if (activityBinding != null) {
                            activityBinding.confettiProgress.setPercentage(1.0f);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // 300000 ms = five minutes
                        float currentTimeMillis = ((float) (System.currentTimeMillis() - j)) / 300000.0f;
                        // For example, 90,000 ms after lastTouchTime the fraction is 0.3 and the
                        // bar shows 0.7. If lastTouchTime is 0, the fraction is the current epoch
                        // time over 300,000, far above 1, so the countdown ends on the first tick
                        // without a toast.
                        if (currentTimeMillis < 1.0f) {
                            ActivityKnittingBinding activityBinding2 = knittingActivity.binding;
                            if (activityBinding2 != null) {
                                activityBinding2.confettiProgress.setPercentage(1 - currentTimeMillis);
                                Handler handler2 = knittingActivity.handler;
                                if (handler2 == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("handler");
                                    throw null;
                                }
                                // Re-posting message 2 after 1000 ms keeps the countdown going,
                                // and each tick schedules only the next one.
                                handler2.sendEmptyMessageDelayed(2, 1000);
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            ActivityKnittingBinding activityBinding3 = knittingActivity.binding;
                            if (activityBinding3 != null) {
                                activityBinding3.confettiProgress.setPercentage(0.0f);
                                knittingActivity.getViewModel().isModified.setValue(Boolean.FALSE);
                                // The toast appears only while lastTouchTime is still positive,
                                // and resetting it to 0 keeps it from showing twice.
                                if (knittingActivity.getViewModel().lastTouchTime > 0) {
                                    knittingActivity.getViewModel().lastTouchTime = 0;
                                    Toast.makeText(knittingActivity, R.string.confetti_off, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                } else {
                    ActivityKnittingBinding activityBinding4 = knittingActivity.binding;
                    if (activityBinding4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // When nothing is modified, the bar is cleared and no tick is posted, so
                    // message 2 must be sent again to restart the countdown.
                    activityBinding4.confettiProgress.setPercentage(0.0f);
                }
            }
        } else if (kotlin.jvm.internal.Intrinsics.areEqual((Object) knittingActivity.getViewModel().isEditableLive.getValue(), (Object) Boolean.TRUE)) {
            if (KnittingApp.isVip) {
                ActivityKnittingBinding activityBinding5 = knittingActivity.binding;
                if (activityBinding5 != null) {
                    activityBinding5.autoModeProgress.setPercentage(1.0f);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // This is the same five-minute fraction as the confetti bar, measured from the view
            // model's sessionStartTime.
            float currentTimeMillis2 = ((float) (System.currentTimeMillis() - knittingActivity.getViewModel().sessionStartTime)) / 300000.0f;
            if (currentTimeMillis2 < 1.0f) {
                ActivityKnittingBinding activityBinding6 = knittingActivity.binding;
                if (activityBinding6 != null) {
                    activityBinding6.autoModeProgress.setPercentage(1 - currentTimeMillis2);
                    Handler handler4 = knittingActivity.handler;
                    if (handler4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("handler");
                        throw null;
                    }
                    // Reschedules message 1 one second later to continue the auto mode countdown.
                    handler4.sendEmptyMessageDelayed(1, 1000);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                ActivityKnittingBinding activityBinding7 = knittingActivity.binding;
                if (activityBinding7 != null) {
                    activityBinding7.autoModeProgress.setPercentage(0.0f);
                    knittingActivity.getViewModel().isEditableLive.setValue(Boolean.FALSE);
                    // The toast about returning to manual mode fires once, because it requires
                    // sessionStartTime to be positive and then resets it to 0.
                    if (knittingActivity.getViewModel().sessionStartTime > 0) {
                        knittingActivity.getViewModel().sessionStartTime = 0;
                        Toast.makeText(knittingActivity, R.string.back_to_manual_mode, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            ActivityKnittingBinding activityBinding8 = knittingActivity.binding;
            if (activityBinding8 != null) {
                activityBinding8.autoModeProgress.setPercentage(0.0f);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Returning true tells the Handler the message was consumed, so the Handler's own
        // handleMessage is not called.
        return true;
    }
}
