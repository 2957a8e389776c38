package com.alrotia.crossstitch.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alrotia.crossstitch.R;

import app.sharing.DialogButtonListener;

/** Asks the player to rate the app; "rate" opens the store page, "later" closes the dialog. */
public final class RateDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_msg)
                .setPositiveButton(R.string.rate, new DialogButtonListener(4))
                .setNegativeButton(R.string.later, new DialogButtonListener(7))
                .create();
    }
}
