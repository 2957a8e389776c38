/*
 * Reacts to the stitch toggle group in SettingDialog. On a newly checked button it maps
 * knitting_stitch to mode 0 and any other button to mode 1, stores the mode in the dialog, and
 * reports it to the dialog's level listener. When a rewarded ad is loaded, the report is delayed
 * until the ad's reward callback runs; otherwise it is made at once.
 */
package app.adapter;

import androidx.fragment.app.FragmentActivity;

import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;

import app.audio.AdManager;
import app.ui.LevelSelectionListener;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class StitchSelectionListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final SettingDialog owner;

    public StitchSelectionListener(SettingDialog settingDialog) {
        this.owner = settingDialog;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean checked) {
        SettingDialog settingDialog = this.owner;
        // The toggle group also calls this for the button that loses its check, so unchecked
        // events are ignored.
        if (checked) {
            int mode = 0;
            if (checkedId != R.id.knitting_stitch) {
                mode = 1;
            }
            // currentMode is updated before any ad is shown, so choosing the same mode again while
            // an ad is pending does nothing more.
            if (settingDialog.currentMode != mode) {
                settingDialog.currentMode = mode;
                KnittingApp knittingApp = KnittingApp.instance;
                AdManager.getApp();
                // A ready rewarded ad is shown before the new mode is applied
                if (KnittingApp.isRewardedAdLoaded()) {
                    KnittingApp app = AdManager.getApp();
                    FragmentActivity requireActivity = settingDialog.requireActivity();
                    // mode is copied into a final local because it is reassigned above and a
                    // lambda can only capture effectively final variables.
                    final int chosen = mode;
                    // After the reward the chosen mode is applied.
                    app.showRewardedAd(requireActivity, null, reward -> {
                        // The listener is read only when the reward arrives, so if it has been set
                        // to null by then, the mode is not reported.
                        LevelSelectionListener listener = settingDialog.listener;
                        if (listener != null) {
                            listener.onLevelSelected(chosen);
                        }
                    });
                    return;
                }
                LevelSelectionListener levelSelectionListener = settingDialog.listener;
                if (levelSelectionListener != null) {
                    levelSelectionListener.onLevelSelected(mode);
                }
            }
        }
    }
}
