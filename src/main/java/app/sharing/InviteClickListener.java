package app.sharing;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.InviteActivity;

import com.firebase.ui.auth.AuthUI;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click listener for the invite screen. With {@code mode} 0 it asks anonymous users to
 * sign in first and otherwise handles the invite link; with any other value it logs the
 * invite event and starts sharing the invite.
 */
public final class InviteClickListener implements View.OnClickListener {

    // selects the action performed on click
    public final int mode;

    // activity the listener acts on
    public final InviteActivity activity;

    /**
     * A mode of 0 handles the link action, and any other value the share action.
     */
    public InviteClickListener(InviteActivity activity, int i) {
        mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int mode = this.mode;
        InviteActivity activity = this.activity;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                FirebaseAuth auth = FirebaseAuth.getInstance();
                FirebaseUser currentUser = auth.getCurrentUser();
                // With no signed-in user, only the sign-in prompt is shown and none of the link
                // logic runs.
                if (currentUser == null) {
                    // build sign-in-required dialog for anonymous users
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.sign_in_first_title);
                    builder.setMessage(R.string.sign_in_first_msg);
                    builder.setNegativeButton(R.string.cancel, new DialogButtonListener(0));
                    builder.setPositiveButton(R.string.sign_in_first_button, (dialog1, which) -> activity.getResultLauncher().launch(AuthUI.getInstance().createSignInIntentBuilder().build()));
                    // The activity is the key listener, so key presses while the dialog is open go
                    // to it.
                    builder.setOnKeyListener(activity);
                    final AlertDialog dialog = builder.show();
                    // Outside touches do not dismiss the dialog. Only the buttons or keys close
                    // it.
                    dialog.setCanceledOnTouchOutside(false);
                    // getButton returns null until the dialog is shown, so the colors are set
                    // after show().
                    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setTextColor(activity.getResources().getColor(R.color.dialog_posi));
                    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    negativeButton.setTextColor(activity.getResources().getColor(R.color.black));
                    return;
                }
                // signed-in users reuse an existing share url or load it for the current user
                if (activity.shareUrl != null) {
                    activity.copyLinkToClipboard();
                    return;
                }
                FirebaseAuth auth2 = FirebaseAuth.getInstance();
                // The user is read again. If it has become null since the first check, the click
                // does nothing.
                if (auth2.getCurrentUser() != null) {
                    FirebaseAuth auth3 = FirebaseAuth.getInstance();
                    final FirebaseUser firebaseUser = auth3.getCurrentUser();
                    Intrinsics.checkNotNull(firebaseUser);
                    // The owner load runs on the IO dispatcher, off the main thread.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new LoadInviteOwnerJob(activity, firebaseUser).invoke(scope, continuation));
                    return;
                }
                return;
            }

            default: {
                final InviteActivity activity2 = this.activity;

                // Throws if firebaseAnalytics was never set, before the event is logged or any
                // share starts.
                FirebaseAnalytics analytics = activity2.firebaseAnalytics;
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                // The event is logged on every click, before the share starts and whether or not
                // the share succeeds.
                analytics.logEvent("invite", null);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity2), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ShareInviteTextLambda(activity2, null));
                return;
            }
        }
    }
}
