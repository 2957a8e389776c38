/*
 * Binds a group_item row. The constructor looks up the cover, name, size and price views once.
 * Each setter stores its value and calls requestRebind, and executeBindings copies the stored
 * fields onto those views and sets the root's click listener. The cover is reloaded only when its
 * path differs from the one recorded in the image view's tag.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrotia.crossstitch.R;

import app.databinding.PlainBinding;

/** group_item: a picture group's cover with its name, size and price. */
public class GroupItemBinding extends PlainBinding {
    public final ImageView coverImage;
    public final TextView nameView;
    public final TextView sizeView;
    public final TextView priceView;
    public String name;
    public String coverPath;
    public String sizeText;
    public String price;
    public View.OnClickListener onItemClick;

    public GroupItemBinding(View root) {
        super(root);
        this.coverImage = root.findViewById(R.id.coverImage);
        this.nameView = root.findViewById(R.id.name);
        this.sizeView = root.findViewById(R.id.size);
        this.priceView = root.findViewById(R.id.price);
    }

    /**
     * Returns a GroupItemBindingImpl over the newly inflated group_item, and passes attachToParent
     * straight to the inflater.
     */
    public static GroupItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new GroupItemBindingImpl(inflater.inflate(R.layout.group_item, parent, attachToParent));
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
        requestRebind();
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
        requestRebind();
    }

    public void setPrice(String price) {
        this.price = price;
        requestRebind();
    }

    public void setOnItemClick(View.OnClickListener onItemClick) {
        this.onItemClick = onItemClick;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        nameView.setText(name);
        sizeView.setText(sizeText);
        priceView.setText(price);
        root.setOnClickListener(onItemClick);
        // The tag remembers the last path loaded, so a rebind with the same path, for example
        // after only the price changed, skips the reload. A null path leaves the image and its tag
        // as they are.
        if (coverPath != null && !coverPath.equals(coverImage.getTag())) {
            coverImage.setTag(coverPath);
            loadImage(coverImage, coverPath);
        }
    }
}
