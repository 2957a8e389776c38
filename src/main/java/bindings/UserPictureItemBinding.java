/*
 * Binds a mypic_item card. The constructor finds the picture, the lock icon and the more button,
 * the setters store values, and executeBindings loads the picture and sets both tap listeners.
 * Only setUnlocked calls requestRebind; setName and setMoreClickListener only store their value.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrotia.crossstitch.R;

import app.databinding.PlainBinding;

/** mypic_item: an imported picture of the user-pictures list, its lock icon and its "more" button. */
public class UserPictureItemBinding extends PlainBinding {
    public final ImageView image;
    public final ImageView lockIcon;
    public final ImageView more;
    public String name;
    public Boolean unlocked;
    /** The card's tap (written by ItemVisibilityLambda once the lock state is known). */
    public View.OnClickListener clickListener;
    /** The "more" button's tap. */
    public View.OnClickListener moreClickListener;

    public UserPictureItemBinding(View root) {
        super(root);
        this.image = root.findViewById(R.id.image);
        this.lockIcon = root.findViewById(R.id.lockIcon);
        this.more = root.findViewById(R.id.more);
    }

    public static UserPictureItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Builds this class directly over the inflated mypic_item.
        return new UserPictureItemBinding(inflater.inflate(R.layout.mypic_item, parent, attachToParent));
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnlocked(Boolean unlocked) {
        this.unlocked = unlocked;
        requestRebind();
    }

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    protected void executeBindings() {
        // name serves as the path to load. The tag keeps the last name loaded, so an unchanged
        // name does not reload, and a null name changes nothing.
        if (name != null && !name.equals(image.getTag())) {
            image.setTag(name);
            loadImage(image, name);
        }
        // A null listener clears any tap handler left from an earlier bind of a reused card.
        root.setOnClickListener(clickListener);
        more.setOnClickListener(moreClickListener);
    }
}
