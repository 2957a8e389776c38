/*
 * Coil target base that enters itself in ProgressRegistry.targets under its URL when a load
 * starts, so ProgressSource can route progress to it.
 */
package app.image;

import android.graphics.drawable.Drawable;

import coil.target.Target;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class TargetBase implements Target {
    public final String url;

    public TargetBase(String url) {
        this.url = url;
    }

    // Registers this target so download progress can reach it
    @Override
    public final void onStart(Drawable placeholder) {
        Map<String, TargetBase> map = ProgressRegistry.targets;
        String str = this.url;
        Intrinsics.checkNotNullParameter(str, "url");
        // A second target for the same URL replaces the first.
        map.put(str, this);
    }
}
