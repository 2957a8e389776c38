package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alrotia.crossstitch.ui.view.DemoView;

/**
 * Hand-written view binding of auto_move_dialog (variant 0) and celebration_dialog (variant 1):
 * the apply, cancel and upgrade buttons and the demo board.
 */
public final class DialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView applyBtn;
    public final TextView cancelBtn;
    public final DemoView demoView;
    public final TextView upgradeBtn;
    public final int variant;

    public DialogBinding(LinearLayout root, TextView applyBtn, TextView cancelBtn, DemoView demoView, TextView upgradeBtn, int variant) {
        this.root = root;
        this.applyBtn = applyBtn;
        this.cancelBtn = cancelBtn;
        this.demoView = demoView;
        this.upgradeBtn = upgradeBtn;
        this.variant = variant;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
