/*
 * Hands one untyped result to the object that registered.
 */
package app.service.api.callback;

public interface ResultListener {
    void onResult(Object result);
}
