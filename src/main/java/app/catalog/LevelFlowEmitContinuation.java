/*
 * Resumes a suspended emit call on the held DataCollector: invokeSuspend keeps the incoming value
 * in result, flags label, and calls emit again with null and this object as continuation.
 */
package app.catalog;

import be.Continuation2;
import de.ContinuationImpl;
import app.loader.DataCollector;

public final class LevelFlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataCollector collector;

    public LevelFlowEmitContinuation(DataCollector collector, Continuation2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set and the remaining bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }

}
