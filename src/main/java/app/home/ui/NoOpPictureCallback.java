/*
 * A shared two-argument callback that casts its arguments to View and Picture and returns Unit
 * without doing anything else.
 */
package app.home.ui;

import android.view.View;

import com.alrotia.crossstitch.model.Picture;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoOpPictureCallback extends Lambda implements Function2 {
	
	/**
	 * Arity 2 is passed so that the Lambda base reports a two-argument function.
	 */
	public static final NoOpPictureCallback INSTANCE = new NoOpPictureCallback(2);

	public NoOpPictureCallback(int i) {
		super(i);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		View view = (View) obj;
		Picture picture = (Picture) obj2;
		return Unit.INSTANCE;
	}
}
