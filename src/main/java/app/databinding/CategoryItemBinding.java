/*
 * Binds a category row of the home list. The constructor looks up the title, description, "more"
 * and inner list views once from the inflated home_category_item. Each setter stores its variable
 * and then rewrites all three bound views at once through PlainBinding's requestRebind. No setter
 * touches the inner RecyclerView; the caller fills it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.R;

/** home_category_item: a category row with its title, description, "more" and its groups. */
public class CategoryItemBinding extends PlainBinding {
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView more;
    public final RecyclerView recyclerView;
    public String title;
    public String description;
    public View.OnClickListener clickHandler;

    public CategoryItemBinding(View root) {
        super(root);
        this.titleView = root.findViewById(R.id.title);
        this.descriptionView = root.findViewById(R.id.description);
        this.more = root.findViewById(R.id.more);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    /**
     * attachToParent goes straight to LayoutInflater.inflate; with true, inflate returns the
     * parent rather than the row, so the ids are then searched under the parent.
     */
    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CategoryItemBinding(inflater.inflate(R.layout.home_category_item, parent, attachToParent));
    }

    public void setTitle(String title) {
        this.title = title;
        requestRebind();
    }

    public void setDescription(String description) {
        this.description = description;
        requestRebind();
    }

    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        requestRebind();
    }

    /**
     * Runs on every setter call, so a setter called before the others writes null for any variable
     * not yet set; a null click handler leaves "more" with no listener.
     */
    @Override
    protected void executeBindings() {
        titleView.setText(title);
        descriptionView.setText(description);
        more.setOnClickListener(clickHandler);
    }
}
