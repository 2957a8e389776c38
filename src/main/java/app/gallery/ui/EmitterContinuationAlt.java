/*
 * On resume it keeps the result, sets the sign bit of label and re-enters FlowSink.emit with a
 * null value and itself as the continuation, exactly as EmitterContinuation does.
 */
package app.gallery.ui;

import flow.FlowSink;

public final class EmitterContinuationAlt extends coroutines.ContinuationImpl {

    public final FlowSink flowSink;

    public Object result;

    public int label;


    public EmitterContinuationAlt(FlowSink flowSink, continuations.Continuation completion) {
        super(completion);
        this.flowSink = flowSink;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flowSink.emit(null, this);
    }


}
