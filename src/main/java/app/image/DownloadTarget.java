/*
 * Coil target that turns a finished image load into a File for an ImageComponent callback. Both
 * outcomes first drop the URL's ProgressRegistry entries, which ends progress reports for it. On
 * success the file comes from the URI path for the loader's local schemes and from the loader's
 * disk cache for any other scheme. onSuccess fires only if that file exists, and onError fires in
 * every other case.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import engine.ImageComponent;

import java.io.File;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadTarget extends TargetBase {
    public final ImageFileLoader loader;
    public final Uri uri;
    public final ImageComponent.Callback callback;

    public DownloadTarget(ImageFileLoader loader, Uri uri, ImageComponent.Callback callback, String url) {
        super(url);
        this.loader = loader;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Drawable result) {
        Intrinsics.checkNotNullParameter(result, "result");
        String str = this.url;
        Intrinsics.checkNotNullParameter(str, "url");
        // Clearing both maps means a later load of this URL starts with no stored percentage, so
        // ProgressSource calls onStart again.
        ProgressRegistry.targets.remove(str);
        ProgressRegistry.progressByUrl.remove(str);

        ImageFileLoader loader = this.loader;
        Uri uri = this.uri;
        Iterable<String> iterable = loader.supportedSchemes;
        File file = null;
        // Local URIs point at the file directly; anything else is looked up in the disk cache
        if (CollectionsKt.contains(iterable, uri == null ? null : uri.getScheme())) {
            // A local URI without a path leaves file null, which leads to onError below.
            if ((uri == null ? null : uri.getPath()) != null) {
                String path = uri.getPath();
                Intrinsics.checkNotNull(path);
                file = new File(path);
            }
        } else {
            file = loader.findCachedFile(String.valueOf(uri));
        }

        ImageComponent.Callback callback = this.callback;
        if (file == null || !file.exists()) {
            if (callback != null)
                callback.onError(new Exception());
        } else if (callback != null)
            callback.onSuccess(file);
    }

    @Override
    public final void onError(Drawable errorResult) {
        String str = this.url;
        Intrinsics.checkNotNullParameter(str, "url");
        ProgressRegistry.targets.remove(str);
        ProgressRegistry.progressByUrl.remove(str);
        ImageComponent.Callback callback = this.callback;
        if (callback != null)
            callback.onError(new Exception());
    }
}
