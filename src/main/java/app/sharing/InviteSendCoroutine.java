/*
 * Coroutine body that sends the activity's current share link to one share target by calling
 * InviteTargets.sendText with the target and class name from the InviteData.
 * InviteShareClickListener launches it for action id 0.
 */
package app.sharing;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import app.model.InviteData;
import com.alrotia.crossstitch.activity.InviteActivity;

public final class InviteSendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InviteData inviteData;
    public final InviteActivity activity;

    public InviteSendCoroutine(InviteActivity inviteActivity, InviteData inviteData, Continuation continuation) {
        super(2, continuation);
        this.activity = inviteActivity;
        this.inviteData = inviteData;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        InviteSendCoroutine inviteSendCoroutine = new InviteSendCoroutine(this.activity, this.inviteData, continuation);
        return inviteSendCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        InviteSendCoroutine inviteSendCoroutine = (InviteSendCoroutine)this.create(scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        inviteSendCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        InviteActivity inviteActivity = this.activity;
        // Read when the body runs, not when the coroutine is created, so it holds whatever link
        // the callback stored last.
        String shareUrl = inviteActivity.shareUrl;
        InviteData inviteData = this.inviteData;
        InviteTargets.sendText(inviteActivity, shareUrl, inviteData.target, inviteData.className);
        return Unit.INSTANCE;
    }
}
