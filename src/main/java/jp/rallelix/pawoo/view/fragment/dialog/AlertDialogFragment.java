/*
 * Shows a dialog with a message and OK and Cancel buttons, and reports the button pressed to a
 * callback. The message passes through the fragment arguments from createInstance to
 * onCreateDialog. The callback is taken from the host context in onAttach.
 */
package jp.rallelix.pawoo.view.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class AlertDialogFragment extends DialogFragment {
    private static final String BUNDLE_PARAM_MESSAGE = "message";

    public interface Callback {
        void onPositiveButtonClick();
        void onNegativeButtonClick();
    }

    /**
     * Stays null when the host context does not implement Callback. In that case both buttons just
     * dismiss the dialog without notifying anyone.
     */
    private Callback callback;

    public static AlertDialogFragment createInstance(String message) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_PARAM_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getArguments().getString(BUNDLE_PARAM_MESSAGE);
        return new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (callback != null) {
                        callback.onPositiveButtonClick();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (callback != null) {
                        callback.onNegativeButtonClick();
                    }
                }).create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the attached context is checked, so a parent fragment that implements Callback is
        // not picked up.
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }
}
