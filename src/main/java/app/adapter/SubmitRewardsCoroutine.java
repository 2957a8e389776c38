package app.adapter;

import java.util.List;

import be.Continuation2;
import ce.CoroutineSingletons;
import de.SuspendLambda;
import je.Function2;
import k4.ResultHandler;
import te.CoroutineScope;
import xd.Unit;

/**
 * Coroutine that passes an already-built list to the adapter. Its body has no suspension point and
 * finishes on the first resume.
 */
public final class SubmitRewardsCoroutine extends SuspendLambda implements Function2 {
	public final MultiTypeAdapter adapter;
	public final List items;
	
	public SubmitRewardsCoroutine(MultiTypeAdapter adapter, List items, Continuation2 completion) {
		super(2, completion);
		this.adapter = adapter;
		this.items = items;
	}
	
	@Override
	public final Continuation2 create(Object value, Continuation2 completion) {
		// The incoming value is ignored; each instance submits the same adapter and list.
		return new SubmitRewardsCoroutine(this.adapter, this.items, completion);
	}
	
	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((SubmitRewardsCoroutine)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object value) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failed resume result is rethrown, and the list is then never submitted.
		ResultHandler.throwOnFailure(value);
		this.adapter.submitList(this.items);
		return Unit.INSTANCE;
	}
}
