/*
 * Wraps one row of the recent works list: it looks up the row's three texts, its picture and its
 * click target under the inflated root, and its setters push values straight into those views.
 * Pictures go through PlainBinding.loadImage, the same loader PictureItemBinding uses.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrotia.crossstitch.R;

import app.databinding.PlainBinding;

/** Binding of recent_work_item, a work in the "continue a work" list. */
public final class CardItemBinding {
    public static final int LAYOUT_ID = R.layout.recent_work_item;
    public final View root;
    public final View clickTarget;
    public final TextView colorText;
    public final TextView stitches;
    public final TextView progress;
    public final ImageView picture;

    public CardItemBinding(View root) {
        this.root = root;
        // Each lookup returns null when the layout lacks the id, and the matching setter would
        // then throw NullPointerException.
        this.clickTarget = root.findViewById(R.id.click_target);
        this.colorText = root.findViewById(R.id.color_text);
        this.stitches = root.findViewById(R.id.stitches);
        this.progress = root.findViewById(R.id.progress);
        this.picture = root.findViewById(R.id.picture);
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new CardItemBinding(inflater.inflate(LAYOUT_ID, parent, attach));
    }

    public void setColorText(CharSequence text) {
        colorText.setText(text);
    }

    public void setStitches(CharSequence text) {
        stitches.setText(text);
    }

    public void setProgress(CharSequence text) {
        progress.setText(text);
    }

    /** The source picture; a stitched picture set later replaces it. */
    public void setPicPath(String path) {
        load(path);
    }

    public void setKnittingPath(String path) {
        // A null path is ignored, so the picture from setPicPath stays; setPicPath itself passes
        // any path, null included, straight to the loader.
        if (path != null) {
            load(path);
        }
    }

    private void load(String path) {
        PlainBinding.loadImage(picture, path);
    }
}
