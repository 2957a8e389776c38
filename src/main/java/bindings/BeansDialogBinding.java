/*
 * Holds the views of a beans dialog, as supplied by the caller, and returns the LinearLayout as
 * the binding's root.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** Hand-written view binding of beans_transaction_dialog: title, description and the list. */
public final class BeansDialogBinding implements ViewBinding {
    public final int kind;
    public final LinearLayout root;
    public final View description;
    public final View recyclerView;
    public final View title;

    /**
     * Stores each view exactly as given and looks nothing up, so the caller passes views that are
     * already inflated, plus a kind value that is kept unchanged.
     */
    public BeansDialogBinding(LinearLayout root, View description, View recyclerView, View title, int kind) {
        this.kind = kind;
        this.root = root;
        this.description = description;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
