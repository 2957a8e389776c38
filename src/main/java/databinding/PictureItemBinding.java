package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrotia.crossstitch.R;

import coil.Coil;
import coil.request.ImageRequest;

/** Binding of picture_layout, a picture in a picture list. */
public final class PictureItemBinding {
    public static final int LAYOUT_ID = R.layout.picture_layout;
    public final View root;
    public final ImageView image;

    public PictureItemBinding(View root) {
        this.root = root;
        this.image = root.findViewById(R.id.image);
    }

    public static PictureItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new PictureItemBinding(inflater.inflate(LAYOUT_ID, parent, attach));
    }

    public void setImagePath(String path) {
        Coil.imageLoader(image.getContext()).enqueue(new ImageRequest.Builder(image.getContext()).data(path).target(image).build());
    }

    public void setClickListener(View.OnClickListener listener) {
        root.setOnClickListener(listener);
    }
}
