/*
 * A single callback can serve many requests, told apart by the RequestType passed back.
 */
package app.service.api.callback;

import com.al.serviceappqa.utils.RequestTypes;

/** Receives the result of a server request, or its error. */
public interface ResultCallback {
    void onResponse(Object result, RequestTypes.RequestType type);

    void onError(String message, int code);
}
