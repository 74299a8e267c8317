/*
 * Checks ApiErrorValidator as an OkHttp interceptor: a success body passes through unchanged, and
 * an error code with a message becomes a RuntimeException carrying that message.
 */
package app.book.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ApiErrorValidatorTest {

    private static String call(String body) throws Exception {
        // The validator is added first and the stub second, so the validator sees the stub's
        // canned 200 response; the stub never calls proceed, so no request leaves the process.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiErrorValidator())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create(body, MediaType.parse("application/json"))).build())
                .build();
        // try-with-resources closes the response after its body has been read into a string.
        try (Response r = client.newCall(new Request.Builder().url("http://127.0.0.1/x").build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void successPassesAndAnErrorCodeBecomesItsMessage() throws Exception {
        // Code 0 counts as success, so the body passes through byte for byte.
        assertEquals("{\"code\":0,\"data\":1}", call("{\"code\":0,\"data\":1}"));
        try {
            call("{\"code\":1013,\"message\":\"Email already bound\"}");
            // Reached only if no exception was thrown.
            fail();
        } catch (RuntimeException e) {
            assertEquals("Email already bound", e.getMessage());
        }
        // an error without a message is let through to the caller
        assertEquals("{\"code\":5}", call("{\"code\":5}"));
    }
}
