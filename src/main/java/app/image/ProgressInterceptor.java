/*
 * OkHttp interceptor that lets the request run unchanged. It returns the response with its body
 * wrapped in a ProgressResponseBody keyed by the request URL, so reading the body drives progress
 * callbacks.
 */
package app.image;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class ProgressInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();

        Response response = realChain.proceed(request);

        // Wrap the response body so download progress can be reported
        Response.Builder responseBuilder = response.newBuilder();
        // Each response gets its own registry object, but the registry's maps are static, so every
        // such object shares one state.
        ProgressRegistry progressRegistry = new ProgressRegistry();
        responseBuilder.body(new ProgressResponseBody(request.url(), response.body(), progressRegistry));
        response = responseBuilder.build();

        return response;
    }
}
