/*
 * Resumes a suspended addBeans call on the held CloudStateRepository: invokeSuspend stores the
 * resume value in result, sets the sign bit of label, and calls addBeans again with two zero
 * arguments and this object as the continuation.
 */
package app.catalog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GameStateLoadContinuation extends ContinuationImpl {
    public CloudStateRepository repo;
    public int index;
    public Object result;
    public int label;
    public final CloudStateRepository repository;

    public GameStateLoadContinuation(CloudStateRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.addBeans(0, 0, this);
    }
}
