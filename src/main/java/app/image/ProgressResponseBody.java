package app.image;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import ud.b_2;

/**
 * Length and type come from the wrapped body, but its source counts bytes through ProgressSource.
 */
public final class ProgressResponseBody extends ResponseBody {

    public final ResponseBody responseBody;
    public final ProgressListener listener;
    public final HttpUrl url;
    public ag.g0_2 bufferedSource;

    public ProgressResponseBody(HttpUrl url, ResponseBody responseBody, ProgressRegistry listener) {
        super();
        b_2.E(url, "mUrl");
        this.url = url;
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public final long contentLength() {
        ResponseBody responseBody = this.responseBody;
        b_2.A(responseBody);
        return responseBody.contentLength();
    }

    @Override
    public final MediaType contentType() {
        ResponseBody responseBody = this.responseBody;
        b_2.A(responseBody);
        return responseBody.contentType();
    }

    @Override
    public final ag.l_2 source() {
        // The source is wrapped only once and reused, so repeated source() calls share one byte
        // count.
        if (this.bufferedSource == null) {
            ResponseBody responseBody = this.responseBody;
            b_2.A(responseBody);
            ag.l_2 source = responseBody.source();
            this.bufferedSource = gf.d1_2.d(new ProgressSource(this, source));
        }
        ag.g0_2 bufferedSource = this.bufferedSource;
        b_2.A(bufferedSource);
        return bufferedSource;
    }
}
