/*
 * Feeds a banner view with Picture pages that all share one layout. itemCallback is assigned from
 * outside and must be set before any page is tapped, because the click handler invokes it
 * directly.
 */
package app.home.ui;

import android.widget.ImageView;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.model.Picture;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import app.databinding.PlainBinding;
import kotlin.jvm.functions.Function3;

public final class ItemCallbackHolder extends BaseBannerAdapter<Picture> {
    
    /**
     * Receives (view, picture, page position) for each tap on a banner image.
     */
    public Function3 itemCallback;

    /** One banner page: the picture, and a tap on it goes to itemCallback with its position. */
    @Override
    protected void bindData(BaseViewHolder<Picture> holder, Picture data, int position, int pageSize) {
        ImageView image = holder.findViewById(R.id.image);
        PlainBinding.loadImage(image, data.getAbsoluteSrcPath());
        // The listener captures this bind's data and position, so a reused holder gets a fresh
        // listener each time it is bound.
        image.setOnClickListener(view -> itemCallback.invoke(view, data, position));
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored; every page uses the same layout.
        return R.layout.editor_choice_pic_item;
    }
}
