/*
 * Binds one picture cell: the image view is found under the root, setImagePath hands the path to
 * PlainBinding.loadImage, and setClickListener puts the listener on the root, so a tap anywhere on
 * the cell triggers it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrotia.crossstitch.R;

import app.databinding.PlainBinding;

/** Binding of picture_layout, a picture in a picture list. */
public final class PictureItemBinding {
    public static final int LAYOUT_ID = R.layout.picture_layout;
    public final View root;
    public final ImageView image;

    public PictureItemBinding(View root) {
        this.root = root;
        // findViewById gives null if the layout lacks R.id.image, and setImagePath would then pass
        // a null view to the loader.
        this.image = root.findViewById(R.id.image);
    }

    public static PictureItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new PictureItemBinding(inflater.inflate(LAYOUT_ID, parent, attach));
    }

    public void setImagePath(String path) {
        PlainBinding.loadImage(image, path);
    }

    public void setClickListener(View.OnClickListener listener) {
        root.setOnClickListener(listener);
    }
}
