/*
 * Resumes a suspended emit call on the DataCollector in source: invokeSuspend stores the given
 * value, flags label, and calls emit again with null and this object as the continuation.
 */
package app.catalog;

import be.Continuation2;
import de.ContinuationImpl;
import app.loader.DataCollector;

public final class SkinFlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataCollector source;

    public SkinFlowEmitContinuation(DataCollector collector, Continuation2 continuation) {
        super(continuation);
        this.source = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the highest bit of label changes, which makes the value negative.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }

}
