package app.sharing;

import android.content.DialogInterface;

import com.alrotia.crossstitch.KnittingApp;

import app.audio.AdManager;
import results.ResultHandler;
import app.material.util.MaterialUtils;

/**
 * A dialog button listener shared by several screens. The action is selected by the
 * integer {@code mode} supplied to the constructor: most modes dismiss the dialog or do
 * nothing, mode 4 opens the store page for the app.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    // selects the action performed on click
    public final int mode;

    /**
     * Several screens share this listener, and each passes its own mode.
     */
    public DialogButtonListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is ignored, so the same action runs for every button this listener is attached to.
        switch (mode) {
            case 0: {
                dialog.dismiss();
                return;
            }
            // Modes 1 and 3 do nothing here.
            case 1: {
                return;
            }
            case 2: {
                dialog.dismiss();
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                // open the store page and remember that the user went there to rate
                KnittingApp instance = KnittingApp.instance;
                // The store page is opened for this app's own package name, taken from the
                // application context.
                String packageName = AdManager.getAppContext().getPackageName();
                ResultHandler.openStore(AdManager.getAppContext(), packageName);
                // The flag is written after openStore returns, so it stays unset if opening the
                // store throws.
                MaterialUtils.putPrefBoolean(AdManager.getAppContext(), "rate_on_store", true);
                return;
            }
            case 5: {
                dialog.dismiss();
                return;
            }
            case 6: {
                dialog.dismiss();
                return;
            }
            // Mode 7 and any unknown value dismiss the dialog.
            default: {
                dialog.dismiss();
                return;
            }
        }
    }
}
