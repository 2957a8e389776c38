/*
 * RectDrawer variant that fills the inherited rectF with the shared paint, either as a plain
 * rectangle or as a rounded one, depending on the shape type.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import options.IndicatorOptions;

import ud.b_2;

public final class ShapeDrawer extends RectDrawer {
    /**
     * 0 draws square corners; any other value draws rounded corners using the rx and ry passed to
     * drawShape.
     */
    public final int shapeType;

    public ShapeDrawer(IndicatorOptions indicatorOptions, int i) {
        super(indicatorOptions);
        this.shapeType = i;
        b_2.G(indicatorOptions, "indicatorOptions");
    }

    @Override
    public final void drawShape(Canvas canvas, float rx, float ry) {
        Paint paint = this.paint;
        RectF rectF = this.rectF;
        switch (shapeType) {
            case 0:
                b_2.G(canvas, "canvas");
                canvas.drawRect(rectF, paint);
                return;
            default:
                b_2.G(canvas, "canvas");
                canvas.drawRoundRect(rectF, rx, ry, paint);
                return;
        }
    }
}
