/*
 * Resumes a suspended emit call on the DataCollector in source: invokeSuspend stores the incoming
 * value, flags label, and re-enters emit with null and this object as the continuation.
 */
package app.catalog;

import be.Continuation2;
import de.ContinuationImpl;
import app.loader.DataCollector;

public final class CoinFlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataCollector source;

    public CoinFlowEmitContinuation(DataCollector dataCollector, Continuation2 continuation) {
        super(continuation);
        this.source = dataCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE turns on only the top bit, so label keeps its other bits.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
