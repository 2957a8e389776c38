package binding;

import android.view.View;

import coil.Coil;
import coil.request.ImageRequest;

public final class FreePicItemBindingImpl extends FreePicItemBinding {
    /** The picture's path (its work's image while it has one). */
    public String path;
    /** One bit per variable that changed and is not yet applied to the views. */
    public long dirtyFlags;

    public FreePicItemBindingImpl(View root) {
        super(root);
        dirtyFlags = -1L;
    }

    /** fieldId is the variable's BR id; the views follow at the next rebind. */
    public final void notifyPropertyChanged(int fieldId) {
    }

    public final void requestRebind() {
        executePendingBindings();
    }

    @Override
    public final void executePendingBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if (flags == 0 || image == null) {
            return;
        }
        Coil.imageLoader(image.getContext()).enqueue(new ImageRequest.Builder(image.getContext()).data(path).target(image).build());
    }
}
