/*
 * Handles the two buttons of AutoMoveDialog, chosen by id: 0 closes the dialog, and any other id
 * runs the apply path. A non-VIP player whose dialog has autoPanEnabled set must first watch a
 * rewarded ad, which is given a ToolRewardListener for the dialog. If no ad is loaded, the click
 * only logs and leaves the dialog open. Otherwise it stamps the shared view model's session start,
 * sets isEditableLive to true and dismisses.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.audio.AdManager;
import app.material.util.MaterialUtils;
import app.sharing.ToolRewardListener;
import com.alrotia.crossstitch.KnittingApp;
import kotlin.jvm.internal.Intrinsics;

public final class AutoMoveButtonListener  implements View.OnClickListener {
    public final int id;
    public final AutoMoveDialog dialog;

    public AutoMoveButtonListener(AutoMoveDialog autoMoveDialog, int id) {
        this.id = id;
        this.dialog = autoMoveDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        AutoMoveDialog autoMoveDialog = this.dialog;
        switch (id) {
            case 0: {
                Intrinsics.checkNotNullParameter(autoMoveDialog, "this$0");
                autoMoveDialog.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(autoMoveDialog, "this$0");
                // autoPanEnabled is copied from the never_use_auto_pan_canvas preference, which
                // defaults to true, so an unset preference sends non-VIP players to the ad.
                if (!KnittingApp.isVip && autoMoveDialog.autoPanEnabled) {
                    AdManager.getApp();
                    if (KnittingApp.isRewardedAdLoaded()) {
                        KnittingApp app2 = AdManager.getApp();
                        FragmentActivity requireActivity = autoMoveDialog.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                        app2.showRewardedAd(requireActivity, null, new ToolRewardListener(autoMoveDialog, 5));
                        // The dialog closes right after the ad is requested, and the view model
                        // updates below are not run on this path.
                        autoMoveDialog.dismiss();
                        return;
                    }
                    Log.d("Knitting", "The rewarded ad wasn't ready yet.");
                    return;
                }
                autoMoveDialog.getViewModel().sessionStartTime = System.currentTimeMillis();
                autoMoveDialog.getViewModel().isEditableLive.setValue(Boolean.TRUE);
                // This branch runs only when the preference was stored as false. Writing true here
                // makes the next dialog read autoPanEnabled as true.
                if (!autoMoveDialog.autoPanEnabled) {
                    MaterialUtils.putPrefBoolean(autoMoveDialog.requireContext(), "never_use_auto_pan_canvas", true);
                }
                autoMoveDialog.dismiss();
                return;
            }
        }
    }
}
