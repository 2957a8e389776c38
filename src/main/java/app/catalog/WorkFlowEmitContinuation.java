/*
 * Resumes a suspended emit call on the DataCollector in owner: invokeSuspend saves the incoming
 * value, flags label, and calls emit again with null and this object as continuation.
 */
package app.catalog;

import be.Continuation2;
import de.ContinuationImpl;
import app.loader.DataCollector;

public final class WorkFlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataCollector owner;

    public WorkFlowEmitContinuation(DataCollector owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label is added.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
