// Stand-in for zhpan's ScaleInTransformer: pages shrink towards minScale as they leave the centre.
package com.zhpan.bannerview.transform;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ScaleInTransformer implements ViewPager2.PageTransformer {
    private final float minScale;

    public ScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(minScale, 1 - Math.abs(position) * (1 - minScale));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
