/*
 * Declares no methods, so it works only as a marker type.
 */
package app.service.call.listener;

public interface DetailsStore {
}
