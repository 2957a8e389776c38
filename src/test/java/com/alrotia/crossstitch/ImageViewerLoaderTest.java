package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.image.DownloadTarget;
import app.image.ImageFileLoader;
import app.image.ProgressRegistry;
import app.image.ProgressResponseBody;
import app.image.ProgressSource;
import app.view.MojitoConfig;
import engine.ImageComponent;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The image viewer's loader that the app registers at start: cache-only misses and download progress. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerLoaderTest {
    static final class Events implements ImageComponent.Callback {
        final List<String> seen = new ArrayList<>();
        @Override public void onStart() { seen.add("start"); }
        @Override public void onProgress(int progress) { seen.add(String.valueOf(progress)); }
        @Override public void onSuccess(File image) { seen.add("file"); }
        @Override public void onError(Exception error) { seen.add("error"); }
    }

    @Test
    public void aCacheOnlyLoadOfAnUncachedImageFailsAtOnce() {
        ImageFileLoader loader = (ImageFileLoader) MojitoConfig.DEFAULT.mojitoState;
        Events events = new Events();
        loader.load(0, Uri.parse("https://pics.invalid/p001.jpg"), true, events);
        assertEquals(Arrays.asList("error"), events.seen);
        assertTrue(loader.pending.isEmpty());
    }

    @Test
    public void progressIsReportedWhenThePercentChangesAndNotAtTheEnd() throws Exception {
        String url = "https://pics.invalid/p002.jpg";
        Events events = new Events();
        new DownloadTarget(null, Uri.parse(url), events, url).onStart(null);
        ResponseBody raw = ResponseBody.create(new byte[1000], null);
        ProgressSource source = new ProgressSource(
                new ProgressResponseBody(HttpUrl.get(url), raw, new ProgressRegistry()), raw.source());
        Buffer sink = new Buffer();
        for (int chunk : new int[]{250, 250, 5, 245, 250}) {
            source.read(sink, chunk);
        }
        assertEquals(Arrays.asList("start", "25", "50", "75"), events.seen);
        assertFalse(ProgressRegistry.targets.containsKey(url));
    }
}
