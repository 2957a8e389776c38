/*
 * ImageComponent that loads a URI through Coil and reports the result as a File. load can require
 * an existing disk-cache entry before it starts. It then builds an image loader with a GIF-capable
 * decoder chosen by API level, an SVG decoder and the progress-reporting HTTP client. Finally it
 * enqueues a request whose DownloadTarget resolves the file and calls back. The returned
 * Disposable is kept in pending under the caller's index.
 */
package app.image;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import coil.Coil;
import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.GifDecoder;
import coil.decode.ImageDecoderDecoder;
import coil.decode.SvgDecoder;
import coil.disk.DiskCache;
import coil.request.Disposable;
import coil.request.ImageRequest;

import engine.ImageComponent;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import kotlin.collections.SetsKt;

import okio.Path;

public final class ImageFileLoader implements ImageComponent {
    /**
     * Maps each saveIndex passed to load to its request's Disposable; a repeated index replaces
     * the earlier entry.
     */
    public final HashMap pending;
    public final Context context;
    /**
     * URI schemes that DownloadTarget resolves as plain file paths instead of cache lookups.
     */
    public final Set supportedSchemes;

    public ImageFileLoader(Context context) {
        super();
        this.context = context;
        this.supportedSchemes = SetsKt.setOf(new String[]{"file", "android.resource", "content"});
        this.pending = new HashMap(3);
    }

    // Looks the key up in the image loader's disk cache
    public final File findCachedFile(String key) {
        DiskCache diskCache = Coil.imageLoader(this.context).getDiskCache();
        File file = null;
        if (diskCache != null) {
            DiskCache.Snapshot record = diskCache.get(key);
            if (record != null) {
                // getData() throws IllegalStateException("snapshot is closed") on a closed
                // snapshot.
                try {
                    Path cacheFile = record.getData();
                    if (cacheFile != null) {
                        file = cacheFile.toFile();
                    }
                } finally {
                    // Closing in finally releases the snapshot even when getData throws.
                    record.close();
                }
            }
        }
        return file;
    }

    @Override
    public final void load(int saveIndex, Uri uri, boolean exists, ImageComponent.Callback callback) {
        File file = findCachedFile(String.valueOf(uri));
        // With exists set, a missing cache entry fails at once and no request starts; without it
        // the lookup result is ignored.
        if (exists && (file == null || !file.exists())) {
            callback.onError(new Exception(""));
            return;
        }

        Context context = this.context;
        // A new ImageLoader, with its own decoders and client factory, is built on every call.
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        // Cross-fades over 100 ms.
        builder.crossfade(100);
        ComponentRegistry.Builder decoders = new ComponentRegistry.Builder();

        // API 28 and above decode animations through the platform ImageDecoder; older versions use
        // Coil's GIF decoder.
        if (Build.VERSION.SDK_INT >= 28) {
            decoders.add(new ImageDecoderDecoder.Factory());
        } else {
            decoders.add(new GifDecoder.Factory());
        }

        decoders.add(new SvgDecoder.Factory());

        builder.components(decoders.build());
        builder.okHttpClient(HttpClientFactory.INSTANCE);
        ImageLoader loaderEngine = builder.build();
        ImageRequest.Builder cb = new ImageRequest.Builder(this.context);
        cb.data(uri);
        cb.memoryCacheKey(String.valueOf(uri));
        Object str = uri == null ? null : uri.toString();
        if (str == null) {
            str = "";
        }
        // Setting the target also drops the builder's resolved size and scale.
        cb.target(new DownloadTarget(this, uri, callback, (String) str));
        Disposable disposable = loaderEngine.enqueue(cb.build());
        synchronized (this) {
            pending.put(saveIndex, disposable);
        }
    }
}
