/*
 * Okio source that passes reads through and, after each one, turns the running byte total into
 * progress callbacks for the target registered under the body's URL. The first chunk seen for a
 * registered target fires onStart, and each change in whole percent fires onProgress. Reaching the
 * content length removes the URL from both registry maps, which ends the reports.
 */
package app.image;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import engine.ImageComponent;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ProgressSource extends ForwardingSource {

    /**
     * Bytes read so far; set to the full content length once the delegate reports end of stream.
     */
    public long totalBytesRead;
    public final ProgressResponseBody body;

    public ProgressSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        long bytesRead = super.read(sink, byteCount);

        ProgressResponseBody body = this.body;
        ResponseBody responseBody = body.responseBody;
        Intrinsics.checkNotNull(responseBody);
        long totalBytes = responseBody.contentLength();

        // -1 means the source is exhausted
        if (bytesRead == -1)
            totalBytesRead = totalBytes;
        else
            totalBytesRead += bytesRead;

        long bytesReadRaw = totalBytesRead;
        ((ProgressRegistry) body.listener).getClass();
        HttpUrl url = body.url;
        Intrinsics.checkNotNullParameter(url, "url");

        Map progressTargets = ProgressRegistry.targets;
        // Targets register under their URI string, so progress reaches a target only when that
        // string equals this HttpUrl string.
        String strUrl = url.toString();
        TargetBase target = (TargetBase) progressTargets.get(strUrl);
        if (target != null) {
            Map progressByUrlMap = ProgressRegistry.progressByUrl;
            Integer previous = (Integer) progressByUrlMap.get(strUrl);

            // No percentage stored yet: first chunk for this URL
            if (previous == null) {
                ImageComponent.Callback callback = ((DownloadTarget) target).callback;
                if (callback != null)
                    callback.onStart();
            }

            // An unknown length of -1 also passes this check on the first chunk, so such downloads
            // get onStart but no percentages.
            if (totalBytes <= bytesReadRaw) {
                Intrinsics.checkNotNullParameter(strUrl, "url");
                progressTargets.remove(strUrl);
                progressByUrlMap.remove(strUrl);
            } else {
                // For example, 299 of 1200 bytes gives 24.9, which is truncated to 24.
                int percentage = (int) ((float) bytesReadRaw / totalBytes * 100);
                // Report only when the percentage changes
                if (previous == null || percentage != previous) {
                    progressByUrlMap.put(strUrl, percentage);
                    ImageComponent.Callback callback = ((DownloadTarget) target).callback;
                    if (callback != null)
                        callback.onProgress(percentage);
                }
            }
        }

        return bytesRead;
    }
}
