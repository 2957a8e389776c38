package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.alrotia.crossstitch.R;

import coil.Coil;
import coil.request.ImageRequest;

/** Hand-written data binding of layout_imageview: one work card (image, level, action button). */
public abstract class WorkItemBinding {
    public static final int CLASS_INIT = 0;
    public final View root;
    public final ImageView image;
    public final TextView levelText;
    public final View actionButton;
    public LifecycleOwner lifecycleOwner;

    protected WorkItemBinding(View root) {
        this.root = root;
        this.image = root.findViewById(R.id.image);
        this.levelText = root.findViewById(R.id.levelText);
        this.actionButton = root.findViewById(R.id.action_button);
    }

    public static WorkItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WorkItemBindingImpl(inflater.inflate(R.layout.layout_imageview, parent, attachToParent));
    }

    public final View getRoot() {
        return root;
    }

    public final void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public final void setShowLevel(Boolean show) {
        levelText.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE);
    }

    public final void setShowProgress(Boolean show) {
    }

    public final void setBackgroundRes(Integer res) {
        levelText.setBackgroundResource(res == null ? 0 : res);
    }

    public final void setActionListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    /** The picture the work was made from, shown until the work has an image of its own. */
    public final void setPicPath(String path) {
        load(path);
    }

    public final void setKnittingPath(String path) {
        if (path != null) {
            load(path);
        }
    }

    private void load(String path) {
        Coil.imageLoader(image.getContext()).enqueue(new ImageRequest.Builder(image.getContext()).data(path).target(image).build());
    }

    /** Applies the variables changed since the last call to the views. */
    public abstract void executePendingBindings();
}
