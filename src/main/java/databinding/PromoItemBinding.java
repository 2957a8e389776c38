package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.alrotia.crossstitch.R;

/** Hand-written data binding of bean_store_sub: its views and the variables the store rows set. */
public abstract class PromoItemBinding {
    public static final int CLASS_INIT = 0;
    public final View root;

    public LifecycleOwner lifecycleOwner;

    protected PromoItemBinding(View root) {
        this.root = root;

    }

    public static PromoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PromoItemBindingImpl(inflater.inflate(R.layout.bean_store_sub, parent, attachToParent));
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
