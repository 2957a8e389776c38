/*
 * Binds a category_item card. The constructor finds the cover, badge, title, count, price and lock
 * views, the setters store values, and executeBindings writes them onto the views. Only setLocked
 * calls requestRebind; the other setters just store their value, which reaches the views on the
 * next executeBindings. The lock state controls both the lock icon and the price.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.view.CenterCropImageView;

import app.databinding.PlainBinding;

/** category_item: a group card of the gallery (cover, title, picture count, price, lock, "new"). */
public class CategoryItemBinding extends PlainBinding {
    public final CenterCropImageView image;
    public final ImageView newBadge;
    public final TextView titleView;
    public final TextView countView;
    public final TextView priceView;
    public final View lockView;
    public View.OnClickListener clickListener;
    public String coverPath;
    public String title;
    public String count;
    public String price;
    public boolean locked;

    public CategoryItemBinding(View root) {
        super(root);
        this.image = root.findViewById(R.id.image);
        this.newBadge = root.findViewById(R.id.new_badge);
        this.titleView = root.findViewById(R.id.title);
        this.countView = root.findViewById(R.id.count);
        this.priceView = root.findViewById(R.id.price);
        this.lockView = root.findViewById(R.id.lock);
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Builds this class directly over the inflated category_item, with no Impl subclass.
        return new CategoryItemBinding(inflater.inflate(R.layout.category_item, parent, attachToParent));
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        root.setOnClickListener(clickListener);
        // The tag holds the last cover path loaded. An equal path skips the reload, and a null
        // path changes nothing.
        if (coverPath != null && !coverPath.equals(image.getTag())) {
            image.setTag(coverPath);
            loadImage(image, coverPath);
        }
        titleView.setText(title);
        countView.setText(count);
        priceView.setText(price);
        // Price and lock follow one rule: locked shows both, and unlocked hides both with GONE.
        // For example, an unlocked group shows only its cover, title and count.
        lockView.setVisibility(locked ? View.VISIBLE : View.GONE);
        priceView.setVisibility(locked ? View.VISIBLE : View.GONE);
    }
}
