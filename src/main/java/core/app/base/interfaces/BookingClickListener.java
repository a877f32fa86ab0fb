/*
 * Single-method callback, so a lambda can implement it, for reporting a booking choice.
 */
package core.app.base.interfaces;

import com.al.serviceappqa.models.OpenBookingModel;

/** Receives the open booking the user picked (null when the selection is cleared). */
public interface BookingClickListener {
    void onBookingClick(OpenBookingModel booking);
}
