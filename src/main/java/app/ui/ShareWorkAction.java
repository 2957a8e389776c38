package app.ui;

import androidx.fragment.app.FragmentManager;

import app.adapter.ShareDialog;
import app.ui2.ActionLambda;
import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.model.Work;

/**
 * Builds the share dialog from the current work and shows it. The dialog's action gets the holder
 * objectRef, not the Work read here.
 */
public final class ShareWorkAction extends de.i_2 implements je.p_2 {
    public final KnittingActivity this$0;
    public final ke.q_2 work;

    public ShareWorkAction(KnittingActivity knittingActivity, be.g_2 continuation, ke.q_2 objectRef) {
        super(2, continuation);
        this.this$0 = knittingActivity;
        this.work = objectRef;
    }

    @Override
    public final be.g_2 create(Object obj, be.g_2 continuation) {
        // Each start gets a fresh instance carrying the same activity and work holder.
        return new ShareWorkAction(this.this$0, continuation, this.work);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShareWorkAction) create(obj, (be.g_2) continuation)).invokeSuspend(xd.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
        k4.a_2.X(obj);
        int i = KnittingActivity.DEFAULT_FLAG2;
        boolean zIsVip = this.this$0.getViewModel().vip;
        Work work = (Work) this.work.b;
        // With no work, both shared and sharedVideo go to the dialog as false.
        boolean shared = work != null ? work.getShared() : false;
        Work work2 = (Work) this.work.b;
        boolean sharedVideo = work2 != null ? work2.getSharedVideo() : false;
        ke.q_2 objectRef = this.work;
        ShareDialog shareDialog = new ShareDialog(zIsVip, shared, sharedVideo, new ActionLambda(8, this.this$0, objectRef));
        FragmentManager supportFragmentManager = this.this$0.getSupportFragmentManager();
        shareDialog.show(supportFragmentManager, "ShareWorkDialog");
        return xd.a0_2.a;
    }
}
