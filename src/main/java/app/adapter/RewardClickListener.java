/*
 * Handles the celebration dialog's apply click. For a non-VIP player on the bomb variant, it shows
 * a rewarded ad if one is loaded and otherwise only logs. In every other case it stamps the last
 * touch time and sets isModified to true. For the non-bomb variant it also saves the
 * try_celebration preference, and then it dismisses.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

import app.audio.AdManager;
import app.material.util.MaterialUtils;
import app.sharing.ToolRewardListener;

import com.alrotia.crossstitch.KnittingApp;

import kotlin.jvm.internal.Intrinsics;

public final class RewardClickListener implements View.OnClickListener {

    public final boolean isBomb;
    public final CelebrationDialog celebrationDialog;

    public RewardClickListener(boolean isBomb, CelebrationDialog celebrationDialog) {
        this.isBomb = isBomb;
        this.celebrationDialog = celebrationDialog;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        CelebrationDialog celebrationDialog = this.celebrationDialog;
        Intrinsics.checkNotNullParameter(celebrationDialog, "this$0");
        if (!KnittingApp.isVip && this.isBomb) {
            AdManager.getApp();
            // When an ad is loaded, the dialog dismisses right after requesting it, and the reward
            // is handled by ToolRewardListener variant 2. When no ad is loaded, the click only
            // logs and the dialog stays open.
            if (KnittingApp.isRewardedAdLoaded()) {
                KnittingApp app = AdManager.getApp();
                androidx.fragment.app.FragmentActivity activity = celebrationDialog.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                app.showRewardedAd(activity, null, new ToolRewardListener(celebrationDialog, 2));
                celebrationDialog.dismiss();
                return;
            } else {
                Log.d("Knitting", "The rewarded ad wasn't ready yet.");
                return;
            }
        }
        celebrationDialog.getViewModel().lastTouchTime = System.currentTimeMillis();
        celebrationDialog.getViewModel().isModified.setValue(Boolean.TRUE);
        if (!this.isBomb) {
            MaterialUtils.putPrefBoolean(celebrationDialog.requireContext(), "try_celebration", true);
        }
        celebrationDialog.dismiss();
    }
}
