/*
 * Three-argument callbacks that only cast their arguments and return Unit. FIRST accepts (View,
 * Picture, position) and SECOND accepts (View, position, Group), the same shapes as
 * ItemClickLambda's two kinds. Arguments in the wrong order still fail the casts.
 */
package app.home.ui;

import android.view.View;

import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.model.Picture;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class NoOpClickLambda extends Lambda implements Function3 {
	
	public static final NoOpClickLambda FIRST = new NoOpClickLambda(0);
	
	public static final NoOpClickLambda SECOND = new NoOpClickLambda(1);
	
	public final int kind;

	public NoOpClickLambda(int i) {
		super(3);
		this.kind = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		Unit unit = Unit.INSTANCE;
		// Kind 0 expects the Picture second; any other kind expects the position second and the
		// Group third.
		switch (this.kind) {
			case 0:
				View view = (View) obj;
				Picture picture = (Picture) obj2;
				((Number) obj3).intValue();
				return unit;
			default:
				View view2 = (View) obj;
				((Number) obj2).intValue();
				Group group = (Group) obj3;
				return unit;
		}
	}
}
