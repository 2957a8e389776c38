package app.image;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

import ud.b_2;

/**
 * Image target keyed by URL, so progress reads can find it in ProgressRegistry.targets.
 */
public abstract class TargetBase implements r3.c_2 {
    public final String url;

    public TargetBase(String url) {
        this.url = url;
    }

    // Registers this target so download progress can reach it
    @Override
    public final void d(Drawable placeholder) {
        HashMap<String, TargetBase> map = ProgressRegistry.targets;
        String str = this.url;
        b_2.E(str, "url");
        map.put(str, this);
    }
}
