package app.sharing;

import app.model.InviteData;
import com.alrotia.crossstitch.activity.InviteActivity;

/**
 * Shares the activity's link with the invite title and message. Launched by
 * InviteShareClickListener for actionId 0.
 */
public final class InviteSendCoroutine extends de.i_2 implements je.p_2 {
    public final InviteData inviteData;
    public final InviteActivity activity;

    public InviteSendCoroutine(InviteActivity inviteActivity, InviteData inviteData, be.g_2 continuation) {
        super(2, continuation);
        this.activity = inviteActivity;
        this.inviteData = inviteData;
    }

    @Override
    public final be.g_2 create(Object value, be.g_2 continuation) {
        InviteSendCoroutine inviteSendCoroutine = new InviteSendCoroutine(this.activity, this.inviteData, continuation);
        return inviteSendCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        InviteSendCoroutine inviteSendCoroutine = (InviteSendCoroutine)this.create(scope, (be.g_2)continuation);
        xd.a0_2 unit = xd.a0_2.a;
        inviteSendCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
        k4.a_2.X(result);
        InviteActivity inviteActivity = this.activity;
        // shareUrl is read when the coroutine runs, not when it is launched, so it gets whatever
        // InviteLinkCallback stored last.
        String shareUrl = inviteActivity.shareUrl;
        InviteData inviteData = this.inviteData;
        com.facebook.appevents.o_2.L(inviteActivity, shareUrl, inviteData.title, inviteData.message);
        return xd.a0_2.a;
    }
}
