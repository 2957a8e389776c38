/*
 * Shows a one-button alert with a bean count. Set amount before calling showReward(), because the
 * message is formatted from it when the dialog is built; tapping OK only closes the dialog.
 */
package reward;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.alrotia.crossstitch.R;

/** Tells the player how many beans a purchase brought. */
public final class RewardPopup {
    public final Activity activity;
    public int amount;

    public RewardPopup(Activity activity) {
        this.activity = activity;
    }

    public void showReward() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rewarded)
                .setMessage(activity.getString(R.string.reward_beans, amount))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
