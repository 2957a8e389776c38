/*
 * Zero-argument function that builds a new OkHttpClient with a ProgressInterceptor on each invoke.
 * ImageFileLoader hands INSTANCE to Coil so that downloaded bodies report progress.
 */
package app.image;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class HttpClientFactory extends Lambda implements Function0 {
    public static final HttpClientFactory INSTANCE = new HttpClientFactory(0);

    public HttpClientFactory(int arity) { super(arity); }

    @Override
    public final Object invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        ProgressInterceptor pi = new ProgressInterceptor();
        builder.addInterceptor(pi);
        return new OkHttpClient(builder);
    }
}
