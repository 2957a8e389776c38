/*
 * Binds the fragment_category layout: inflate() inflates it, and the constructor finds the grid
 * RecyclerView and the empty-state TextView by id under the resulting root.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.R;

/** fragment_category: the gallery tab's grid of groups and the text shown when it is empty. */
public final class CollectCardsDialogBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    public CollectCardsDialogBinding(View root) {
        this.root = root;
        // findViewById gives null when no view under root has the id, so either field can be null
        // without any error here.
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.emptyView = root.findViewById(R.id.emptyView);
    }

    public static CollectCardsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent rather than the new layout, so
        // root is then the parent and both lookups search its whole tree.
        return new CollectCardsDialogBinding(inflater.inflate(R.layout.fragment_category, parent, attachToParent));
    }
}
