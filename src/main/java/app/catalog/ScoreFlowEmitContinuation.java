/*
 * Resumes a suspended emit call on the DataCollector in owner: invokeSuspend records the incoming
 * value, flags label, and calls emit again with null and this object as continuation.
 */
package app.catalog;

import be.Continuation2;
import de.ContinuationImpl;
import app.loader.DataCollector;

public final class ScoreFlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataCollector owner;

    public ScoreFlowEmitContinuation(DataCollector collector, Continuation2 continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is turned on and the other bits of label are untouched.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
