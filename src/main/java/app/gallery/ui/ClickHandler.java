/*
 * One click listener serves two kinds of list rows, chosen by kind. Kind 0 forwards a user picture
 * click, with its position and a flag, to the holder's itemClick. Any other kind forwards a group
 * click, with the row's cover image, to the holder's itemClickCallback. The generic fields change
 * meaning with kind, and the casts throw if they do not match it.
 */
package app.gallery.ui;

import android.view.View;

import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.home.ui.GroupViewHolder2;
import binding.GroupItemBinding;
import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.model.UserPicture;

public final class ClickHandler
        implements View.OnClickListener {

    public final RecyclerView.ViewHolder thisRef;

    /**
     * Item payload: a UserPicture for kind 0, or the row's GroupItemBinding for other kinds.
     */
    public final Object prop;

    /**
     * Position, passed to the callback unchanged.
     */
    public final int section;

    /**
     * A Boolean flag for kind 0, or the Group for other kinds.
     */
    public final Object type;

    public final int kind;


    public  ClickHandler(RecyclerView.ViewHolder thisRef, Object prop, int section, Object type, int kind) {
        this.kind = kind;
        this.thisRef = thisRef;
        this.prop = prop;
        this.section = section;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // kind 0 handles a user picture item, any other kind a group item.
        switch (this.kind) {
            case 0:
                UserPictureViewHolder holder =
                        (UserPictureViewHolder) this.thisRef;
                UserPicture picture =
                        (UserPicture) this.prop;
                // ItemVisibilityLambda supplies this flag from the value it received.
                Boolean state = (Boolean) this.type;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(picture, "$item");
                kotlin.jvm.internal.Intrinsics.checkNotNull(view);
                kotlin.jvm.internal.Intrinsics.checkNotNull(state);
                // Passes on the clicked view itself, not one of its children.
                holder.itemClick.invoke(view, picture, this.section, state);
                break;
            default:
                GroupViewHolder2 groupHolder = (GroupViewHolder2) this.thisRef;
                GroupItemBinding itemBinding = (GroupItemBinding) this.prop;
                Group group = (Group) this.type;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemBinding, "$this_apply");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "$item");
                // Group clicks report the cover image rather than the clicked view, so the
                // callback always gets the image view wherever the row was tapped.
                ImageView img = itemBinding.coverImage;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(img, "img");
                groupHolder.itemClickCallback.invoke(
                        img,
                         this.section,
                        group
                );
                break;
        }
    }


}
