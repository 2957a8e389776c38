/*
 * Resumes a suspended emit call on the DataCollector in source: invokeSuspend stores the value it
 * is given, flags label, and calls emit again with null and this object as the continuation.
 */
package app.catalog;

import be.Continuation2;
import de.ContinuationImpl;
import app.loader.DataCollector;

public final class OfferFlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataCollector source;

    public OfferFlowEmitContinuation(DataCollector dataCollector, Continuation2 continuation) {
        super(continuation);
        this.source = dataCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label becomes negative and keeps its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
