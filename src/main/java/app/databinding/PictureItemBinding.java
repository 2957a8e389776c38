/*
 * Inflates editor_choice_piclist_item and keeps its BannerViewPager, found once by id, for the
 * caller to set up; with no variables of its own, a rebind through PlainBinding writes nothing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrotia.crossstitch.R;
import com.zhpan.bannerview.BannerViewPager;

/** editor_choice_piclist_item: the home banner carousel row (Editor's Choice). */
public class PictureItemBinding extends PlainBinding {
    public final BannerViewPager banner;

    public PictureItemBinding(View root) {
        super(root);
        this.banner = root.findViewById(R.id.banner);
    }

    public static PictureItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PictureItemBinding(inflater.inflate(R.layout.editor_choice_piclist_item, parent, attachToParent));
    }
}
