package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.alrotia.crossstitch.R;

/** Hand-written data binding of home_freepic_item: the picture of one free-picture cell. */
public abstract class FreePicItemBinding {
    public static final int CLASS_INIT = 0;
    public final View root;
    public final ImageView image;
    public LifecycleOwner lifecycleOwner;

    protected FreePicItemBinding(View root) {
        this.root = root;
        this.image = root.findViewById(R.id.image);
    }

    public static FreePicItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreePicItemBindingImpl(inflater.inflate(R.layout.home_freepic_item, parent, attachToParent));
    }

    public final View getRoot() {
        return root;
    }

    public final void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    /** Applies the variables changed since the last call to the views. */
    public abstract void executePendingBindings();
}
