package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrotia.crossstitch.R;

/** mypic_item: an imported picture's card (picture, lock icon, "more" button). */
public final class UserPictureItemBinding {
    public final View root;
    public final ImageView image;
    public final ImageView lockIcon;
    public final ImageView more;

    private UserPictureItemBinding(View root) {
        this.root = root;
        this.image = root.findViewById(R.id.image);
        this.lockIcon = root.findViewById(R.id.lockIcon);
        this.more = root.findViewById(R.id.more);
    }

    public static UserPictureItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new UserPictureItemBinding(inflater.inflate(R.layout.mypic_item, parent, attach));
    }
}
