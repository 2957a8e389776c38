/*
 * Four-argument item click that only checks its arguments. It is shared through a single INSTANCE.
 */
package app.gallery.ui;

import android.view.View;

import com.alrotia.crossstitch.model.UserPicture;
import kotlin.jvm.internal.Lambda;

public final class NoOpItemClick
        extends Lambda
        implements kotlin.jvm.functions.Function4 {

    public static final NoOpItemClick INSTANCE = new NoOpItemClick(4);


    public NoOpItemClick(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Unboxing the position and flag throws on null or on the wrong type, and a null view or
        // item throws too. Otherwise it returns Unit with no effect.
        View view = (View) obj;
        UserPicture item = (UserPicture) obj2;
        ((Number) obj3).intValue();
        ((Boolean) obj4).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        return kotlin.Unit.INSTANCE;
    }
}
