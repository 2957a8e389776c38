/*
 * Base of the store row binding: the constructor finds the icon, price and bonus views, and
 * setNoBonus and setBonus update the bonus view at once. The subclass that inflate builds applies
 * the click listener and the price only when executePendingBindings runs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.alrotia.crossstitch.R;

/** Hand-written data binding of bean_store_item: its views and the variables the store rows set. */
public abstract class ItemBinding {
    public static final int CLASS_INIT = 0;
    public final View root;
    public final ImageView icon;
    public final TextView price;
    public final TextView bonusView;
    /**
     * Starts true, but the bonus view keeps the layout's own visibility until setNoBonus is first
     * called.
     */
    public boolean noBonus = true;
    public Integer bonus;
    public LifecycleOwner lifecycleOwner;

    protected ItemBinding(View root) {
        this.root = root;
        this.icon = root.findViewById(R.id.icon);
        this.price = root.findViewById(R.id.price);
        this.bonusView = root.findViewById(R.id.bonus);
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemBindingImpl(inflater.inflate(R.layout.bean_store_item, parent, attachToParent));
    }

    public final View getRoot() {
        return root;
    }

    public final void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public final void setNoBonus(boolean noBonus) {
        this.noBonus = noBonus;
        bonusView.setVisibility(noBonus ? View.GONE : View.VISIBLE);
    }

    public final void setBonus(Integer bonus) {
        this.bonus = bonus;
        // For example a bonus of 50 shows +50, and null clears the text; visibility is left to
        // setNoBonus.
        bonusView.setText(bonus == null ? "" : "+" + bonus);
    }

    /** Applies the variables changed since the last call to the views. */
    public abstract void executePendingBindings();
}
