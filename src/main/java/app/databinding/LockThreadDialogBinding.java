/*
 * Holds the views of the protect-a-thread dialog as final fields, all passed in by the caller
 * rather than looked up here, so each must come from the same inflated layout. It keeps no
 * variables and writes nothing to the views; getRoot returns the LinearLayout root, typed narrower
 * than ViewBinding's View.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alrotia.crossstitch.ui.view.CountAnimationTextView;
import com.alrotia.crossstitch.ui.view.DemoView;

/** Hand-written view binding of lock_thread_dialog (protect a thread). */
public final class LockThreadDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final CountAnimationTextView balance;
    public final TextView cancel;
    public final DemoView demoView;
    public final TextView description;
    public final TextView freeLock;
    public final TextView price;
    public final TextView title;
    public final ConstraintLayout titleLayout;
    public final TextView videoAd;

    /**
     * After root, the parameters follow the fields' alphabetical order, so swapping two TextView
     * arguments, such as price and title, still compiles but binds the wrong view.
     */
    public LockThreadDialogBinding(LinearLayout root, CountAnimationTextView balance, TextView cancel, DemoView demoView, TextView description,
                                   TextView freeLock, TextView price, TextView title, ConstraintLayout titleLayout, TextView videoAd) {
        this.root = root;
        this.balance = balance;
        this.cancel = cancel;
        this.demoView = demoView;
        this.description = description;
        this.freeLock = freeLock;
        this.price = price;
        this.title = title;
        this.titleLayout = titleLayout;
        this.videoAd = videoAd;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
