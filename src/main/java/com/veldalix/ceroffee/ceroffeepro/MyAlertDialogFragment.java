/*
 * Builds the exit confirmation as an AlertDialog with a message and two buttons. The positive
 * button finishes the hosting activity, and the negative one only dismisses the dialog.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Exit dialog MainActivity shows on Back: OK finishes the activity, Cancel only closes the dialog.
 */
public class MyAlertDialogFragment extends DialogFragment {

    /**
     * The framework needs this empty public constructor to recreate the fragment, for example
     * after a rotation.
     */
    public MyAlertDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.exit_app_message));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The fragment may already be detached when the click arrives, and then there is
                // no activity to finish.
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }
}
