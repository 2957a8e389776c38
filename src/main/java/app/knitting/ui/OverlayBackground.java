package app.knitting.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Dims what lies under a reward overlay; kind 1 is the half-transparent black of the dialogs. */
public final class OverlayBackground extends Drawable {
    public final int kind;
    public int color;

    public OverlayBackground(int kind) {
        this.kind = kind;
        this.color = kind == 1 ? 0x80000000 : 0x40000000;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        color = (alpha << 24) | (color & 0xFFFFFF);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
