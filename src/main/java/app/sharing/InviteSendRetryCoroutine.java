package app.sharing;

import app.model.InviteData;
import com.alrotia.crossstitch.activity.InviteActivity;

/**
 * Launched by InviteShareClickListener for actionId 1. Its body matches InviteSendCoroutine
 * exactly, so a change to one has to be copied to the other two.
 */
public final class InviteSendRetryCoroutine extends de.i_2 implements je.p_2 {
    public final InviteData inviteData;
    public final InviteActivity activity;

    public InviteSendRetryCoroutine(InviteActivity inviteActivity, InviteData inviteData, be.g_2 continuation) {
        super(2, continuation);
        this.activity = inviteActivity;
        this.inviteData = inviteData;
    }

    @Override
    public final be.g_2 create(Object value, be.g_2 continuation) {
        InviteSendRetryCoroutine inviteSendRetryCoroutine = new InviteSendRetryCoroutine(this.activity, this.inviteData, continuation);
        return inviteSendRetryCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        InviteSendRetryCoroutine inviteSendRetryCoroutine = (InviteSendRetryCoroutine)this.create(scope, (be.g_2)continuation);
        xd.a0_2 unit = xd.a0_2.a;
        inviteSendRetryCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
        k4.a_2.X(result);
        InviteActivity inviteActivity = this.activity;
        // Read at run time, not at launch, so this picks up the latest link stored by
        // InviteLinkCallback.
        String shareUrl = inviteActivity.shareUrl;
        InviteData inviteData = this.inviteData;
        com.facebook.appevents.o_2.L(inviteActivity, shareUrl, inviteData.title, inviteData.message);
        return xd.a0_2.a;
    }
}
