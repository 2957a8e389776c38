/*
 * Click listener for the share dialog's buttons: it passes the chosen option to shareAction, 0 for
 * option 0 and 1 for any other value, and then dismisses the dialog.
 */
package app.adapter;

import android.view.View;

public final class ShareOptionClickListener implements View.OnClickListener {
    public final int option;
    public final ShareDialog dialog;

    public ShareOptionClickListener(ShareDialog dialog, int option) {
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int option = this.option;
        ShareDialog dialog = this.dialog;
        switch (option) {
            case 0: {
                Integer choice = 0;
                dialog.shareAction.invoke(choice);
                // Dismissal comes after the callback, so shareAction runs while the dialog is
                // still showing.
                dialog.dismiss();
                return;
            }
            default: {
                Integer choice = 1;
                dialog.shareAction.invoke(choice);
                dialog.dismiss();
                return;
            }
        }
    }
}
