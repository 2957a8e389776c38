/*
 * Holds the suspended state of KnittingActivity.saveBitmapAsync so that call can be picked up
 * again. When this object is resumed, invokeSuspend stores the incoming value and calls
 * saveBitmapAsync again with itself as the continuation.
 */
package app.ui;

import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.model.Work;

import app.reflect.IntRef;
import continuation.Continuation2;
import continuationimpl.ContinuationImpl;

public final class ActivityContinuation extends ContinuationImpl {
    public final KnittingActivity activity;
    public IntRef holder;
    public byte[] bytes;
    public boolean[] flags;
    public KnittingActivity activityRef;
    public Work work;
    public Object result;
    public int label;

    public ActivityContinuation(KnittingActivity activity, Continuation2 completion) {
        super(completion);
        this.activity=activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Only the sign bit of label is set here; the lower bits keep whatever step was stored
        // before.
        label |= Integer.MIN_VALUE;
        return KnittingActivity.saveBitmapAsync(activity, null, 0, 0, 0, 0, null, null, null, this);
    }
}
