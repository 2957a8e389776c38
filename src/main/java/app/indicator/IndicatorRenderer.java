/*
 * Drawer front that picks a concrete drawer from the indicator style and forwards draw calls to
 * it. The constructor picks one at once, and calling createDrawer again replaces it.
 */
package app.indicator;

import android.graphics.Canvas;

import options.IndicatorOptions;

import ud.b_2;

public final class IndicatorRenderer implements Drawer {

    public BaseDrawer mIDrawer;

    public IndicatorRenderer(IndicatorOptions indicatorOptions) {
        b_2.G(indicatorOptions, "indicatorOptions");
        createDrawer(indicatorOptions);
    }

    @Override
    public final void draw(Canvas canvas) {
        b_2.G(canvas, "canvas");
        Drawer drawer = this.mIDrawer;
        if (drawer != null) {
            drawer.draw(canvas);
        } else {
            b_2.C0("mIDrawer");
            throw null;
        }
    }

    public final void createDrawer(IndicatorOptions indicatorOptions) {
        BaseDrawer lineDrawer;
        b_2.G(indicatorOptions, "indicatorOptions");
        // Style 2 gives square-cornered shapes and style 4 rounded ones, both through ShapeDrawer;
        // every other style gives a LineDrawer.
        int indicatorStyle = indicatorOptions.indicatorStyle;
        if (indicatorStyle == 2) {
            lineDrawer = new ShapeDrawer(indicatorOptions, 0);
        } else if (indicatorStyle != 4) {
            lineDrawer = new LineDrawer(indicatorOptions);
        } else {
            lineDrawer = new ShapeDrawer(indicatorOptions, 1);
        }
        this.mIDrawer = lineDrawer;
    }
}
