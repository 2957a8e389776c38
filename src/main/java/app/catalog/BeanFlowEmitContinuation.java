/*
 * Resumes a suspended emit call on the held DataCollector: invokeSuspend saves the delivered value
 * in result, marks label, and calls emit again with a null value and this object as continuation.
 */
package app.catalog;

import be.Continuation2;
import de.ContinuationImpl;
import app.loader.DataCollector;

public final class BeanFlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataCollector collector;

    public BeanFlowEmitContinuation(DataCollector collector, Continuation2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes label negative while its low bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }

}
