/*
 * Coroutine body that hands a list to the ShareMediaAdapter held in a shared ref. invoke builds a
 * fresh copy and runs it straight away.
 */
package app.sharing;

import java.util.List;

public final class ForwardListLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	/**
	 * Read only when the body runs, so the adapter placed in the ref by then receives the list; a
	 * null or non-adapter element fails at the cast.
	 */
	public final kotlin.jvm.internal.Ref.ObjectRef ref;
	public final List items;

	public ForwardListLambda(kotlin.jvm.internal.Ref.ObjectRef objectRef, List list, kotlin.coroutines.Continuation continuation) {
		super(2,continuation);
		this.ref = objectRef;
		this.items = list;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
		return new ForwardListLambda(this.ref, this.items, (kotlin.coroutines.Continuation) continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		ForwardListLambda lambda = (ForwardListLambda) create(scope, (kotlin.coroutines.Continuation) continuation);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		kotlin.ResultKt.throwOnFailure((Object) result);
		((ShareMediaAdapter) ref.element).submitList(items);
		return kotlin.Unit.INSTANCE;
	}
}
