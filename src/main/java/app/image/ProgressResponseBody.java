/*
 * ResponseBody decorator that reports length and type from the wrapped body and serves its bytes
 * through a ProgressSource. That source counts the bytes against the URL to drive progress
 * callbacks. The source is wrapped once and cached, so repeated source() calls share one running
 * byte count.
 */
package app.image;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import okio.BufferedSource;
import okio.Okio;

public final class ProgressResponseBody extends ResponseBody {

    public final ResponseBody responseBody;
    public final ProgressListener listener;
    public final HttpUrl url;
    /**
     * Null until the first source() call; after that every call returns this same buffered source.
     */
    public BufferedSource bufferedSource;

    public ProgressResponseBody(HttpUrl url, ResponseBody responseBody, ProgressRegistry listener) {
        super();
        Intrinsics.checkNotNullParameter(url, "mUrl");
        this.url = url;
        this.responseBody = responseBody;
        this.listener = listener;
    }

    /**
     * Can be -1 when the wrapped body does not know its length; ProgressSource reads this value on
     * every chunk.
     */
    @Override
    public final long contentLength() {
        ResponseBody responseBody = this.responseBody;
        Intrinsics.checkNotNull(responseBody);
        return responseBody.contentLength();
    }

    @Override
    public final MediaType contentType() {
        ResponseBody responseBody = this.responseBody;
        Intrinsics.checkNotNull(responseBody);
        return responseBody.contentType();
    }

    @Override
    public final BufferedSource source() {
        if (this.bufferedSource == null) {
            ResponseBody responseBody = this.responseBody;
            Intrinsics.checkNotNull(responseBody);
            BufferedSource source = responseBody.source();
            this.bufferedSource = Okio.buffer(new ProgressSource(this, source));
        }
        BufferedSource bufferedSource = this.bufferedSource;
        Intrinsics.checkNotNull(bufferedSource);
        return bufferedSource;
    }
}
