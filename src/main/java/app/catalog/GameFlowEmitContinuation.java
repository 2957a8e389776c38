/*
 * Resumes a suspended emit call on the DataCollector in owner: invokeSuspend records the resume
 * value, flags label, and calls emit again with null and this object as its continuation.
 */
package app.catalog;

import be.Continuation2;
import de.ContinuationImpl;
import app.loader.DataCollector;

public final class GameFlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataCollector owner;

    public GameFlowEmitContinuation(DataCollector dataCollector, Continuation2 continuation) {
        super(continuation);
        this.owner = dataCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so label keeps its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }

}
