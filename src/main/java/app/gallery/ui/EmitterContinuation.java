/*
 * Suspension state for FlowSink.emit. On resume it stores the result, sets the sign bit of label
 * and calls emit again with a null value and itself.
 */
package app.gallery.ui;

import flow.FlowSink;

public final class EmitterContinuation extends coroutines.ContinuationImpl {

    public final FlowSink flowSink;

    public Object result;

    public int label;


    public  EmitterContinuation(FlowSink flowSink, continuations.Continuation completion) {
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
