/*
 * Inflates the Daily Free item layout and binds path to its image. executeBindings loads the
 * picture only when path is set and differs from the path stored in the image's tag, so binding
 * the same path again does not reload it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrotia.crossstitch.R;

import app.databinding.PlainBinding;

/** home_freepic_item: one Daily Free picture. */
public class FreePicItemBinding extends PlainBinding {
    public final ImageView image;
    public String path;

    public FreePicItemBinding(View root) {
        super(root);
        this.image = root.findViewById(R.id.image);
    }

    /**
     * Returns the FreePicItemBindingImpl subclass, not this class.
     */
    public static FreePicItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreePicItemBindingImpl(inflater.inflate(R.layout.home_freepic_item, parent, attachToParent));
    }

    @Override
    protected void executeBindings() {
        if (path != null && !path.equals(image.getTag())) {
            image.setTag(path);
            loadImage(image, path);
        }
    }
}
