/*
 * Resumes a suspended applyRewards call on the held RewardSyncCollector: invokeSuspend saves the
 * resume value, sets the sign bit of label, and calls applyRewards again with a null first
 * argument and this object.
 */
package app.catalog;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseContinuation extends ContinuationImpl {
    public RewardSyncCollector source;
    /**
     * This class never reads iterator or key. They are public slots carried on the object that
     * applyRewards receives.
     */
    public Iterator iterator;
    public String key;
    public Object result;
    public int label;
    public final RewardSyncCollector owner;

    public PurchaseContinuation(RewardSyncCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.applyRewards(null, this);
    }

}
