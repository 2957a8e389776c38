/*
 * Runs for a user picture row when its Boolean flag arrives. It installs a kind-0 ClickHandler
 * carrying the item, position and flag on the row's data binding. It shows the lock icon only for
 * a false flag when the user is not VIP.
 */
package app.gallery.ui;

import android.widget.ImageView;

import kotlin.jvm.internal.Lambda;
import bindings.UserPictureItemBinding;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.model.UserPicture;

public final class ItemVisibilityLambda
        extends Lambda
        implements kotlin.jvm.functions.Function1 {

    public final UserPictureItemBinding binding;

    public final UserPictureViewHolder this$0;

    public final UserPicture $item;

    public final int $position;


    public ItemVisibilityLambda(UserPictureItemBinding binding, UserPictureViewHolder this$0, UserPicture item, int position) {
        super(1);
        this.binding = binding;
        this.this$0 = this$0;
        this.$item = item;
        this.$position = position;
    }

    @Override
    public Object invoke(Object obj) {
        Boolean it = (Boolean) obj;
        ClickHandler clickHandler = new ClickHandler(this.this$0, this.$item, this.$position, it, 0);
        UserPictureItemBinding bindingImpl = this.binding;
        // Sets the click listener on the data binding and schedules a rebind.
        bindingImpl.clickListener = clickHandler;
        synchronized (bindingImpl) {
            // Bit 1 of dirtyFlags marks the listener as changed, and it is set while holding the
            // binding's monitor.
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(1);
        bindingImpl.requestRebind();
        ImageView lockIcon = this.binding.lockIcon;
        // A null flag throws here, after the click handler has already been installed.
        kotlin.jvm.internal.Intrinsics.checkNotNull(it);
        // 0 is VISIBLE and 8 is GONE. A false flag without VIP shows the lock, while a true flag
        // or VIP hides it.
        int i = (!it && !KnittingApp.isVip ? 0 : 8);
        lockIcon.setVisibility(i);
        return kotlin.Unit.INSTANCE;
    }


}
