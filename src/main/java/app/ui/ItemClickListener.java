/*
 * Click handler shared by several list rows and chosen by variant; owner is the row's holder or
 * adapter, value is its item, and position is the row's place in the list. Variants 0 to 3 pass
 * the clicked view, the item and the position to a callback held by the holder. The default
 * variant drives an image picker. In multi-select mode it toggles the image in the adapter's
 * selected list, refreshes the affected rows and sends the list on to the activity's view model.
 * In single mode it hands the activity a one-image list.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.data.UserPicture;
import app.gallery.ui.PictureListViewHolder;
import app.gallery.ui.UserPictureViewHolder;
import app.home.ui.ItemCallbackHolder;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.model.Picture;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemClickListener implements View.OnClickListener {
    public final int variant;
    public final int position;
    public final Object owner;
    public final Object value;

    /**
     * Parameter order is position, owner, value, variant; owner and value are cast by variant in
     * onClick, so a mismatched pair throws ClassCastException.
     */
    public ItemClickListener(int position, Object owner, Object value, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.value = value;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        int position = this.position;
        Object value = this.value;
        Object owner = this.owner;
        switch (variant) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) owner;
                KeyboardState keyboardState = (KeyboardState) value;
                ud.b_2.E(itemViewHolder, "this$0");
                ud.b_2.E(keyboardState, "$item");
                ud.b_2.A(view);
                // The position is boxed to Integer here and in variants 1 and 2; variant 3 passes
                // the plain int.
                itemViewHolder.itemClick.invoke(view, keyboardState, Integer.valueOf(position));
                return;
            case 1:
                PictureListViewHolder pictureListViewHolder = (PictureListViewHolder) owner;
                Picture picture = (Picture) value;
                int viewType = PictureListViewHolder.VIEW_TYPE;
                ud.b_2.E(pictureListViewHolder, "this$0");
                ud.b_2.E(picture, "$item");
                ud.b_2.A(view);
                pictureListViewHolder.clickListener.f(view, picture, Integer.valueOf(position));
                return;
            case 2:
                UserPictureViewHolder userPictureViewHolder = (UserPictureViewHolder) owner;
                UserPicture userPicture = (UserPicture) value;
                int defaultValue = UserPictureViewHolder.DEFAULT_VALUE;
                ud.b_2.E(userPictureViewHolder, "this$0");
                ud.b_2.E(userPicture, "$item");
                ud.b_2.A(view);
                userPictureViewHolder.itemMoreClick.f(view, userPicture, Integer.valueOf(position));
                return;
            case 3:
                ItemCallbackHolder itemCallbackHolder = (ItemCallbackHolder) owner;
                Picture picture2 = (Picture) value;
                ud.b_2.E(itemCallbackHolder, "this$0");
                je.q_2 itemClickCallback = itemCallbackHolder.itemCallback;
                ud.b_2.A(view);
                itemClickCallback.f(view, picture2, position);
                return;
            // Any variant other than 0 to 3 lands here, so owner must be an ic.f_2 and value an
            // hc.h_2.
            default:
                ic.f_2 adapter = (ic.f_2) owner;
                hc.h_2 image = (hc.h_2) value;
                ud.b_2.E(adapter, "this$0");
                ud.b_2.E(image, "$image");
                hc.i_2 pickerConfig = adapter.k;
                boolean multiSelect = pickerConfig.l;
                gc.b_2 listener = adapter.l;
                // multiSelect chooses between toggling the image in the selection and returning
                // the one image at once.
                if (multiSelect) {
                    ArrayList selectedImages = adapter.m;
                    ud.b_2.E(selectedImages, "images");
                    int size = selectedImages.size();
                    // Index of the clicked image among the selected ones, or -1.
                    int index = 0;
                    while (true) {
                        if (index >= size) {
                            index = -1;
                            break;
                        }
                        // Matching goes by ud.b_2.m on the two b values, not by object identity.
                        if (ud.b_2.m(((hc.h_2) selectedImages.get(index)).b, image.b)) {
                            break;
                        }
                        index++;
                    }
                    if (index != -1) {
                        // When the image is already selected, it is removed and its row refreshed
                        // with an ic.d_2 payload; then each remaining selected image is located in
                        // allImages and refreshed with ic.c_2.
                        selectedImages.remove(index);
                        adapter.notifyItemChanged(position, new ic.d_2());
                        ArrayList allImages = adapter.n;
                        ud.b_2.E(allImages, "images");
                        // positions follows the order of selectedImages, and only the first match
                        // in allImages is taken; a selected image with no match adds nothing.
                        // Example: if A, B and C are selected at indexes 4, 7 and 9, clicking B
                        // removes it, refreshes the clicked row with d_2, then refreshes rows 4
                        // and 9 with c_2.
                        ArrayList positions = new ArrayList();
                        Iterator it = selectedImages.iterator();
                        while (it.hasNext()) {
                            hc.h_2 selectedImage = (hc.h_2) it.next();
                            int size2 = allImages.size();
                            for (int i = 0; i < size2; i++) {
                                if (ud.b_2.m(((hc.h_2) allImages.get(i)).b, selectedImage.b)) {
                                    positions.add(Integer.valueOf(i));
                                    break;
                                }
                            }
                        }
                        Iterator it2 = positions.iterator();
                        while (it2.hasNext()) {
                            Integer num = (Integer) it2.next();
                            ud.b_2.A(num);
                            adapter.notifyItemChanged(num.intValue(), new ic.c_2());
                        }
                    } else {
                        int size3 = selectedImages.size();
                        int maxSize = pickerConfig.p;
                        // Not yet selected and the list is full: with maxSize 5 and 5 images
                        // selected, a sixth click shows a message and returns, so the selection
                        // and the view model stay as they were.
                        if (size3 >= maxSize) {
                            String message = pickerConfig.v;
                            Object context = adapter.i;
                            // pickerConfig.v overrides the message; without it, the resource
                            // string is formatted with maxSize.
                            if (message == null) {
                                String string = ((Context) context).getResources().getString(R.string.imagepicker_msg_limit_images);
                                ud.b_2.C(string, "getString(...)");
                                message = com.applovin.impl.adview.t_2.l(new Object[]{Integer.valueOf(maxSize)}, 1, string, "format(...)");
                            }
                            lb.e_2.N((Context) context, message);
                            return;
                        }
                        // Otherwise the image is appended at the end and its row refreshed with
                        // ic.c_2.
                        selectedImages.add(image);
                        adapter.notifyItemChanged(position, new ic.c_2());
                    }
                    ImagePickerActivity imagePickerActivity = (ImagePickerActivity) listener;
                    // getClass throws NullPointerException when listener is null, before the view
                    // model is read.
                    imagePickerActivity.getClass();
                    kc.i_2 viewModel = imagePickerActivity.f;
                    // The selectedImages list object itself is passed after every add or remove; a
                    // null viewModel ends in a throw instead.
                    if (viewModel != null) {
                        viewModel.g().j(selectedImages);
                        return;
                    } else {
                        ud.b_2.C0("viewModel");
                        throw null;
                    }
                }
                ImagePickerActivity imagePickerActivity2 = (ImagePickerActivity) listener;
                imagePickerActivity2.getClass();
                // Single mode builds a new one-element list and leaves the selection lists and the
                // rows untouched.
                ArrayList singleImage = new ArrayList();
                singleImage.add(image);
                imagePickerActivity2.u(singleImage);
                return;
        }
    }
}
