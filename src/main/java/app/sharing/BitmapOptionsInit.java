/*
 * A one-argument function whose behaviour depends on kind. Kind 0, shared as DEFAULT, accepts an
 * Integer and does nothing. Any other kind sets fixed options on a p3.i_2 request.
 */
package app.sharing;

import android.graphics.Bitmap;

public final class BitmapOptionsInit extends ke.j_2 implements je.l_2 {
    public static final BitmapOptionsInit DEFAULT = new BitmapOptionsInit(0);
    public final int kind;

    public BitmapOptionsInit(int r2) {
        super(1);
        this.kind = r2;
    }

    @Override
    public final Object invoke(Object obj) {
        xd.a0_2 unit = xd.a0_2.a;
        switch (this.kind) {
            case 0:
                Integer value = (Integer) obj;
                return unit;
            default:
                p3.i_2 getImageRequest = (p3.i_2) obj;
                String str = "$this$get";
                ud.b_2.E(getImageRequest, str);
                // ARGB_8888 stores each pixel in four bytes, one per channel; these assignments
                // overwrite whatever values the request held before.
                getImageRequest.h = Bitmap.Config.ARGB_8888;
                p3.b_2 enabled = p3.b_2.ENABLED;
                getImageRequest.u = enabled;
                getImageRequest.v = enabled;
                getImageRequest.w = enabled;
                getImageRequest.r = false;
                return unit;
        }
    }
}
