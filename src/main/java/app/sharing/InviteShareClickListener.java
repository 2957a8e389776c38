/*
 * Click handler that logs an "invite" analytics event and then launches a coroutine that sends the
 * invite link for one InviteData target. The action id chosen at construction picks the coroutine:
 * 0 gives InviteSendCoroutine, 1 gives InviteSendRetryCoroutine, and any other value gives
 * InviteSendFallbackCoroutine; all three share the same body. Each runs on the IO dispatcher in
 * the activity's lifecycle scope, so it is cancelled if the activity is destroyed.
 */
package app.sharing;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;

import android.view.View;

import app.model.InviteData;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alrotia.crossstitch.activity.InviteActivity;

public final class InviteShareClickListener
implements View.OnClickListener {
    public final int actionId;
    public final InviteActivity activity;
    public final InviteData inviteData;

    public InviteShareClickListener(InviteActivity inviteActivity, InviteData inviteData, int actionId) {
        this.actionId = actionId;
        this.activity = inviteActivity;
        this.inviteData = inviteData;
    }

    @Override
    public final void onClick(View view) {
        int action = this.actionId;
        InviteData inviteData = this.inviteData;
        InviteActivity inviteActivity = this.activity;
        switch (action) {
            default: {
                FirebaseAnalytics firebaseAnalytics = inviteActivity.firebaseAnalytics;
                // An unset firebaseAnalytics throws an uninitialized-property exception, so no
                // event is skipped quietly and no send starts.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("invite", null);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(inviteActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InviteSendFallbackCoroutine(inviteActivity, inviteData, null));
                return;
            }
            case 1: {
                FirebaseAnalytics firebaseAnalytics = inviteActivity.firebaseAnalytics;
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("invite", null);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(inviteActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InviteSendRetryCoroutine(inviteActivity, inviteData, null));
                return;
            }
            // Case 0 has no body of its own and drops out of the switch into the code below.
            case 0: 
        }
        FirebaseAnalytics firebaseAnalytics = inviteActivity.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent("invite", null);
        // The event is logged before launching, so it is recorded even if the send later fails.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(inviteActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InviteSendCoroutine(inviteActivity, inviteData, null));
    }
}
