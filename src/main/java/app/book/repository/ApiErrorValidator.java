/*
 * Reads each response body as JSON and turns a non-zero code into a RuntimeException carrying the
 * server's message. Bodies that are not JSON, or that have no message, pass through unchanged.
 */
package app.book.repository;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiErrorValidator extends ResponseLoggingInterceptor {
    @Override
    Response handleResponseBody(Response response, String contentType, String bodyString) throws RuntimeException {
        JSONObject json = null;

        // If parsing fails, json stays null and the response is returned as is.
        try {
            json = new JSONObject(bodyString);
        } catch (JSONException ex) {

        }

        // A missing code counts as -1, so a body such as {"code":5} or {} is an error case.
        // Without a message field it still falls through and is returned.
        if (json != null && json.optInt("code", -1) != 0) {
            if (json.has("message")) {
                try {
                    throw new RuntimeException(json.getString("message"));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        return response;
    }
}
