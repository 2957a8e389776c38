package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.storage.FirebaseStorage;

import coil.Coil;
import coil.request.ImageRequest;

/**
 * Base of the hand-written bindings that stand for the app's generated data bindings: a binding
 * holds its views and variables, and {@link #executePendingBindings()} writes the variables to the
 * views.
 */
public abstract class PlainBinding {
    public final View root;
    /** Kept for the callers that mark a variable as changed before asking for a rebind. */
    public long dirtyFlags;
    public LifecycleOwner lifecycleOwner;

    protected PlainBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public void notifyPropertyChanged(int fieldId) {
    }

    public void requestRebind() {
        executePendingBindings();
    }

    public void executePendingBindings() {
        dirtyFlags = 0;
        executeBindings();
    }

    protected void executeBindings() {
    }

    /**
     * Loads an image (asset, file, remote or resource) into the view with the app's image loader; a
     * gs:// path is that Storage object, as the game screen loads it (WorkLoadTask).
     */
    public static void loadImage(ImageView view, Object data) {
        if (data == null) {
            view.setImageDrawable(null);
            return;
        }
        if (data instanceof String && ((String) data).regionMatches(true, 0, "gs://", 0, 5)) {
            data = FirebaseStorage.getInstance().getReference().child(((String) data).substring(5));
        }
        Coil.imageLoader(view.getContext()).enqueue(new ImageRequest.Builder(view.getContext()).data(data).target(view).build());
    }
}
