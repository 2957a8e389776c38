/*
 * Handles an earned ad reward for a KnittingActivity in one of two ways, chosen by variant.
 * Variant 2 records an analytics event, marks the view model dirty and spins the lucky wheel at
 * once. Every other variant either credits the wheel now, when the reward is a RetryAdReward, or
 * leaves 200 in lastSavedStep for the dismissal callback to credit later; it then starts a
 * ProgressPoll200Job on the IO dispatcher in the view model's scope.
 */
package app.ui;

import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;

import databinding.ActivityKnittingBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import sb.ProgressPoll200Job;
import reward.RetryAdReward;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {

    public final int variant;

    public final KnittingActivity activity;

    public RewardEarnedListener(KnittingActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        KnittingActivity knittingActivity = this.activity;
        switch (this.variant) {
            case 2:
                Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                Intrinsics.checkNotNullParameter(rewardItem, "it");
                // The catch swallows any Exception, including the uninitialized-property ones
                // thrown below, so a missing analytics instance or binding silently skips the
                // remaining steps; the two null checks above run outside it and still throw.
                try {
                    FirebaseAnalytics firebaseAnalytics = knittingActivity.analytics;
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent("view_video_lucky_wheel", null);
                    knittingActivity.getViewModel().isDirty = true;
                    ActivityKnittingBinding activityBinding = knittingActivity.binding;
                    if (activityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityBinding.luckyWheel.spin();
                } catch (Exception e) {
                }
                return;
            default:
                if (rewardItem instanceof RetryAdReward) {
                    ActivityKnittingBinding activityBinding = knittingActivity.binding;
                    if (activityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Number value = (Integer) knittingActivity.getViewModel().gameStateFlow.getValue();
                    // A null game state counts as 0. Example: state 80 gives addPoints(80, 200,
                    // ...).
                    int points = (value == null ? Integer.valueOf(0) : value).intValue();
                    activityBinding.luckyWheel.addPoints(points, 200, () -> {
                        knittingActivity.binding.luckyWheel.invalidate();
                        return kotlin.Unit.INSTANCE;
                    });
                } else {
                    // ModeFullScreenCallback in mode 2 reads this 200 on dismissal, credits the
                    // wheel and resets it to -1.
                    knittingActivity.getViewModel().lastSavedStep = 200;
                }
                KnittingViewModel model = knittingActivity.getViewModel();
                // Runs after either branch, with the same view model instance the branch used.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new ProgressPoll200Job(model).invoke(c));
                return;
        }
    }
}
