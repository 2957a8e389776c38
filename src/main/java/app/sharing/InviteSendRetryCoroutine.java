/*
 * Coroutine body that hands the activity's share link, with the target and class name from
 * InviteData, to InviteTargets.sendText. InviteShareClickListener launches it for action id 1; its
 * body matches the other two send coroutines.
 */
package app.sharing;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import app.model.InviteData;
import com.alrotia.crossstitch.activity.InviteActivity;

public final class InviteSendRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InviteData inviteData;
    public final InviteActivity activity;

    public InviteSendRetryCoroutine(InviteActivity inviteActivity, InviteData inviteData, Continuation continuation) {
        super(2, continuation);
        this.activity = inviteActivity;
        this.inviteData = inviteData;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        InviteSendRetryCoroutine inviteSendRetryCoroutine = new InviteSendRetryCoroutine(this.activity, this.inviteData, continuation);
        return inviteSendRetryCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        InviteSendRetryCoroutine inviteSendRetryCoroutine = (InviteSendRetryCoroutine)this.create(scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        inviteSendRetryCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stops with the failure if one was passed in, so sendText is not reached.
        ResultKt.throwOnFailure(result);
        InviteActivity inviteActivity = this.activity;
        // Fetched when the coroutine runs, so a link stored after launch but before this line is
        // still used.
        String shareUrl = inviteActivity.shareUrl;
        InviteData inviteData = this.inviteData;
        InviteTargets.sendText(inviteActivity, shareUrl, inviteData.target, inviteData.className);
        return Unit.INSTANCE;
    }
}
