/*
 * Abstract OkHttp interceptor that reads each response body as text, decompressing gzip when the
 * header says so. It hands that text and the request URL to handleResponseBody, and returns
 * whatever Response that method gives back.
 */
package app.book.repository;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import org.jetbrains.annotations.NotNull;

public abstract class ResponseLoggingInterceptor implements Interceptor {

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();

        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();

        if (responseBody != null) {
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            // Buffers the whole body. Reading through getBuffer, not the source, consumes nothing,
            // so later readers still get every byte.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            String contentEncoding = response.headers().get("Content-Encoding");

            if ("gzip".equals(contentEncoding)){
                // Decompresses a clone, leaving the compressed original buffered for later
                // readers.
                GzipSource gzippedResponseBody = new GzipSource(buffer.clone());
                buffer=new Buffer();
                buffer.writeAll(gzippedResponseBody);
            }

            MediaType contentType = responseBody.contentType();
            Charset charset = contentType != null && contentType.charset(StandardCharsets.UTF_8) != null
                    ? contentType.charset(StandardCharsets.UTF_8)
                    : StandardCharsets.UTF_8;

            // contentLength is -1 when unknown, so only an explicit zero length skips the hook.
            if (charset != null && contentLength != 0L) {
                String responseContent = buffer.clone().readString(charset);
                response = handleResponseBody(response, url, responseContent);
            }
        }
        return response;
    }

    abstract Response handleResponseBody(@NotNull Response response, String url, String bodyStr) throws IOException;
}
