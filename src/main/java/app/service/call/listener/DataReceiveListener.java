/*
 * Hands a received list, with raw element type, to its listener.
 */
package app.service.call.listener;

import java.util.ArrayList;

public interface DataReceiveListener {
    void onDataReceived(ArrayList list);
}
