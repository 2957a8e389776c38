/*
 * Supplies two shared, stateless item-click callbacks, one for Picture rows and one for
 * UserPicture rows. Each casts its three arguments to view, item and position, checks that view
 * and item are non-null and returns Unit without doing anything else. The position is unboxed
 * only, so a non-numeric value still fails with a ClassCastException.
 */
package app.gallery.ui;

import android.view.View;

import com.alrotia.crossstitch.model.Picture;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.alrotia.crossstitch.model.UserPicture;

// Item click handlers that only check their arguments and do nothing else.
public final class NoOpPictureClickHandler extends Lambda implements Function3 {
    /**
     * Singletons built once in the static block; adapters can share them since no state is kept.
     */
    public static final NoOpPictureClickHandler PICTURE_ITEM_CLICK;
    public static final NoOpPictureClickHandler USER_PICTURE_ITEM_CLICK;
    public final int kind;

    public NoOpPictureClickHandler(int kind) {
        super(3);
        this.kind = kind;
    }

    static {
        // Kind 1 treats the item as a UserPicture, kind 0 as a Picture.
        USER_PICTURE_ITEM_CLICK = new NoOpPictureClickHandler(1);
        PICTURE_ITEM_CLICK = new NoOpPictureClickHandler(0);
    }

    @Override
    public Object invoke(Object viewArg, Object itemArg, Object positionArg) {
        // Any kind other than 0 takes the UserPicture branch.
        switch (this.kind) {
            case 0:
                View view = (View) viewArg;
                Picture item = (Picture) itemArg;
                ((Number) positionArg).intValue();
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(item, "item");
                return Unit.INSTANCE;
            default:
                View userPictureView = (View) viewArg;
                UserPicture userPicture = (UserPicture) itemArg;
                ((Number) positionArg).intValue();
                Intrinsics.checkNotNullParameter(userPictureView, "view");
                Intrinsics.checkNotNullParameter(userPicture, "item");
                return Unit.INSTANCE;
        }
    }
}
