/*
 * Runs as a coroutine body on the activity. It reads the view model's isWorkFinished flag and the
 * work's shared and sharedVideo flags, then shows a ShareDialog under the tag "ShareWorkDialog".
 * create and invoke build a copy of the body that shares the same workRef holder.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;

import app.adapter.ShareDialog;
import app.ui2.ActionLambda;
import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.model.Work;

/**
 * Builds the share dialog from the current work and shows it. The dialog's action gets the holder
 * workRef, not the Work read here.
 */
public final class ShareWorkAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final KnittingActivity this$0;
    /**
     * A shared holder, so a Work put into it after construction is what this body and the dialog
     * action see.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef work;

    public ShareWorkAction(KnittingActivity knittingActivity, kotlin.coroutines.Continuation continuation, kotlin.jvm.internal.Ref.ObjectRef workRef) {
        super(2, continuation);
        this.this$0 = knittingActivity;
        this.work = workRef;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShareWorkAction(this.this$0, continuation, this.work);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShareWorkAction) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        boolean workFinished = this.this$0.getViewModel().isWorkFinished;
        Work work = (Work) this.work.element;
        // An empty holder counts as not shared, for both the picture and the video.
        boolean shared = work != null ? work.getShared() : false;
        Work videoWork = (Work) this.work.element;
        boolean sharedVideo = videoWork != null ? videoWork.getSharedVideo() : false;
        kotlin.jvm.internal.Ref.ObjectRef workRef = this.work;
        // ActionLambda gets id 8 together with the activity and the holder itself, so it reads the
        // holder when it runs.
        ShareDialog shareDialog = new ShareDialog(workFinished, shared, sharedVideo, new ActionLambda(8, this.this$0, workRef));
        FragmentManager supportFragmentManager = this.this$0.getSupportFragmentManager();
        shareDialog.show(supportFragmentManager, "ShareWorkDialog");
        return kotlin.Unit.INSTANCE;
    }
}
