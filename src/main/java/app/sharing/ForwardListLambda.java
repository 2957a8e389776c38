package app.sharing;

import java.util.List;

/**
 * Hands the list to the TextLabels held in ref.b. The reference is read when this runs, not when
 * it is created.
 */
public final class ForwardListLambda extends de.i_2 implements je.p_2 {
	public final ke.q_2 ref;
	public final List items;

	public ForwardListLambda(ke.q_2 objectRef, List list, be.g_2 continuation) {
		super(2,continuation);
		this.ref = objectRef;
		this.items = list;
	}

	@Override
	public final be.g_2 create(Object value, be.g_2 continuation) {
		return new ForwardListLambda(this.ref, this.items, (be.g_2) continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		ForwardListLambda lambda = (ForwardListLambda) create((te.d0_2) scope, (be.g_2) continuation);
		xd.a0_2 unit = xd.a0_2.a;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
		k4.a_2.X((Object) result);
		((TextLabels) ref.b).setItems(items);
		return xd.a0_2.a;
	}
}
