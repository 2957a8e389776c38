package app.gallery.ui;

import android.view.View;

import app.reflect.Lambda;
import pictures.UserPicture;

public final class NoOpItemClick
        extends Lambda
        implements functions.Function4 {

    /**
     * This single shared instance can stand wherever a click callback is required but unused.
     */
    public static final NoOpItemClick INSTANCE = new NoOpItemClick(4);


    public NoOpItemClick(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        View view = (View) obj;
        UserPicture item = (UserPicture) obj2;
        ((Number) obj3).intValue();
        ((Boolean) obj4).booleanValue();
        checks.Intrinsics.checkNotNullParameter(view, "view");
        checks.Intrinsics.checkNotNullParameter(item, "item");
        return core.Unit.INSTANCE;
    }
}
