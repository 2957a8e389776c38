package app.image;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import engine.ImageComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import ud.b_2;

/**
 * Downloads images into the loader's disk cache and reports the file; pending maps each save index
 * to its request handle.
 */
public final class ImageFileLoader implements ImageComponent {
    public final HashMap pending;
    public final Context context;
    public final Set supportedSchemes;

    public ImageFileLoader(Context context) {
        super();
        this.context = context;
        this.supportedSchemes = lb.a_2.P0(new String[]{"file", "android.resource", "content"});
        this.pending = new HashMap(3);
    }

    // Looks the key up in the image loader's disk cache
    public final File findCachedFile(String key) {
        h3.c_2 diskCache = (h3.c_2) ((f3.q_2) f3.a_2.a(this.context)).d.getValue();
        File file = null;
        if (diskCache != null) {
            h3.l_2 record = ((h3.m_2) diskCache).a(key);
            if (record != null) {
                h3.f_2 snapshot = record.b;
                if (snapshot.c) {
                    throw new IllegalStateException("snapshot is closed".toString());
                }
                ag.d0_2 cacheFile = (ag.d0_2) snapshot.b.c.get(1);
                if (cacheFile != null) {
                    file = cacheFile.e();
                }
            }
        }
        return file;
    }

    public final void load(int saveIndex, Uri uri, boolean exists, b_2 callback) {
        File file = findCachedFile(String.valueOf(uri));
        // With exists set, a missing cached file fails at once with an empty-message exception,
        // and no request is made.
        if (exists && (file == null || !file.exists())) {
            callback.onError(new Exception(""));
            return;
        }

        // A new loader engine is built on every call.
        Context context = this.context;
        f3.h_2 builder = new f3.h_2(context);
        t3.a_2 maxSize = new t3.a_2(100);
        builder.b = p3.c_2.a(builder.b, maxSize, null, null, null, 32751);
        ArrayList mappers = new ArrayList();
        ArrayList keyers = new ArrayList();
        ArrayList fetchers = new ArrayList();
        ArrayList interceptors = new ArrayList();
        ArrayList decoders = new ArrayList();

        // Decoder order depends on the API level: one of two decoders comes first, followed by the
        // shared one.
        if (Build.VERSION.SDK_INT >= 28) {
            decoders.add(new g3.v_2());
        } else {
            decoders.add(new g3.s_2());
        }

        decoders.add(new g3.f0_2());

        builder.f = new f3.c_2(a3.f_2.I(mappers), a3.f_2.I(keyers), a3.f_2.I(fetchers), a3.f_2.I(interceptors), a3.f_2.I(decoders));
        // The network client comes from HttpClientFactory.INSTANCE, whose clients carry
        // ProgressInterceptor.
        builder.e = lb.a_2.B0(HttpClientFactory.INSTANCE);
        f3.q_2 loaderEngine = builder.a();
        p3.i_2 cb = new p3.i_2(this.context);
        cb.c = uri;
        cb.f = new n3.c_2(String.valueOf(uri));
        // Even a null uri gets a non-null target key.
        Object str = uri == null ? null : uri.toString();
        if (str == null) {
            str = "";
        }
        cb.d = new DownloadTarget(this, uri, callback, (String) str);
        cb.M = null;
        cb.N = null;
        cb.O = null;
        p3.e_2 disposable = loaderEngine.b(cb.a());
        // Writes to pending under this object's lock; reusing a saveIndex replaces the earlier
        // handle.
        synchronized (this) {
            pending.put(saveIndex, disposable);
        }
    }
}
