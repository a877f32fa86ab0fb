/*
 * An empty DialogFragment; its public no-argument constructor lets Android recreate it.
 */
package app.ui.dialog;

import androidx.fragment.app.DialogFragment;

public class ErrorDialogFragment extends DialogFragment {

    public ErrorDialogFragment() {
    }
}
