/*
 * Suspend lambda that hands a prepared list to a MultiTypeAdapter. Launching it lets the submit
 * run on whichever dispatcher the caller picks. invoke builds a fresh copy through create and runs
 * it at once.
 */
package app.adapter;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SubmitRewardsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final MultiTypeAdapter adapter;
	public final List items;
	
	public SubmitRewardsCoroutine(MultiTypeAdapter adapter, List items, Continuation completion) {
		super(2, completion);
		this.adapter = adapter;
		this.items = items;
	}
	
	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new SubmitRewardsCoroutine(this.adapter, this.items, completion);
	}
	
	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((SubmitRewardsCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object value) {
		ResultKt.throwOnFailure(value);
		// There is no suspension point: a failed result is rethrown, otherwise the list is
		// submitted in the same call.
		this.adapter.submitList(this.items);
		return Unit.INSTANCE;
	}
}
