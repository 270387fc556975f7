/*
 * Shows a modal, indeterminate progress dialog. Its message is stored in the fragment's arguments
 * Bundle, so the text survives the fragment being recreated. Build it through createInstance,
 * because onCreateDialog reads that argument back.
 */
package jp.rallelix.pawoo.view.fragment.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * A spinner with a message that the user cannot cancel; the caller dismisses it when the work is
 * done.
 */
public class ProgressDialogFragment extends DialogFragment {
    private static final String BUNDLE_PARAM_MESSAGE = "message";

    public static ProgressDialogFragment createInstance(String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_PARAM_MESSAGE, message);
        fragment.setArguments(args);
        // Set on the fragment rather than on the dialog, so back presses and outside taps cannot
        // dismiss it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage(getArguments().getString(BUNDLE_PARAM_MESSAGE));
        dialog.setIndeterminate(true);
        return dialog;
    }
}
