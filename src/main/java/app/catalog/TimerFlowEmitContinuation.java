/*
 * Resumes a suspended emit call on the DataCollector in source: invokeSuspend keeps the resume
 * value in result, flags label, and calls emit again with null and this object as continuation.
 */
package app.catalog;

import be.Continuation2;
import de.ContinuationImpl;
import app.loader.DataCollector;

public final class TimerFlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataCollector source;

    public TimerFlowEmitContinuation(DataCollector dataCollector, Continuation2 continuation) {
        super(continuation);
        this.source = dataCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with MIN_VALUE sets the top bit and leaves the low bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }

}
