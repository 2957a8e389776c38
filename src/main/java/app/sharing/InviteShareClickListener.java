package app.sharing;

import android.view.View;

import app.model.InviteData;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alrotia.crossstitch.activity.InviteActivity;

/**
 * One listener class serves three share buttons, and actionId picks which send coroutine to
 * launch.
 */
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
        // actionId 1 launches the retry coroutine, 0 falls through to the code after the switch,
        // and any other value launches the fallback. Every path logs the same "invite" event
        // first.
        switch (action) {
            default: {
                FirebaseAnalytics firebaseAnalytics = inviteActivity.firebaseAnalytics;
                // A null field means the activity has not set it up yet. This branch never
                // continues past the throw.
                if (firebaseAnalytics == null) {
                    ud.b_2.C0("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("invite", null);
                lb.a_2.z0(lb.a_2.o0(inviteActivity), te.n0_2.b, new InviteSendFallbackCoroutine(inviteActivity, inviteData, null), 2);
                return;
            }
            case 1: {
                FirebaseAnalytics firebaseAnalytics = inviteActivity.firebaseAnalytics;
                if (firebaseAnalytics == null) {
                    ud.b_2.C0("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("invite", null);
                lb.a_2.z0(lb.a_2.o0(inviteActivity), te.n0_2.b, new InviteSendRetryCoroutine(inviteActivity, inviteData, null), 2);
                return;
            }
            // Empty case: it leaves the switch and runs the code below.
            case 0: 
        }
        FirebaseAnalytics firebaseAnalytics = inviteActivity.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            ud.b_2.C0("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent("invite", null);
        lb.a_2.z0(lb.a_2.o0(inviteActivity), te.n0_2.b, new InviteSendCoroutine(inviteActivity, inviteData, null), 2);
    }
}
