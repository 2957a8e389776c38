/*
 * Inflates the free_piclist_item row and keeps its RecyclerView, looked up once by id, for the
 * caller to fill; with no variables of its own, a rebind through PlainBinding writes nothing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.R;

/** free_piclist_item: the Daily Free row, a grid of pictures. */
public class FreePictureItemBinding extends PlainBinding {
    public final RecyclerView recyclerView;

    public FreePictureItemBinding(View root) {
        super(root);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static FreePictureItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreePictureItemBinding(inflater.inflate(R.layout.free_piclist_item, parent, attachToParent));
    }
}
