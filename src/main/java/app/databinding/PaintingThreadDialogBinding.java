/*
 * Holds the views of the paint-a-thread dialog. Fifteen views are passed in by the caller, and
 * one, the discount label, is looked up by id under the root in the constructor. The three stitch
 * radio buttons and their stitchGroup are stored as given. No variables are kept and nothing is
 * written to the views here.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.view.CountAnimationTextView;
import com.alrotia.crossstitch.ui.view.DemoView;

/** Hand-written view binding of painting_thread_dialog (paint a thread, 3x3). */
public final class PaintingThreadDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final CountAnimationTextView balance;
    public final ImageView balanceIcon;
    public final TextView cancel;
    public final DemoView demoView;
    public final TextView description;
    public final TextView freePainting;
    public final TextView price;
    public final RadioButton stitch1000;
    public final RadioButton stitch2000;
    public final RadioButton stitch3000;
    public final RadioGroup stitchGroup;
    public final TextView title;
    public final ConstraintLayout titleLayout;
    public final TextView videoAd;
    /** Shown with the 1000-stitch choice only (RadioCheckListener). */
    public final TextView discountLabel;

    /**
     * After root, the parameters run in alphabetical order of the field names, so two swapped
     * TextView arguments, such as price and title, compile but bind the wrong views.
     */
    public PaintingThreadDialogBinding(LinearLayout root, CountAnimationTextView balance, ImageView balanceIcon, TextView cancel, DemoView demoView,
                                       TextView description, TextView freePainting, TextView price, RadioButton stitch1000, RadioButton stitch2000,
                                       RadioButton stitch3000, RadioGroup stitchGroup, TextView title, ConstraintLayout titleLayout, TextView videoAd) {
        this.root = root;
        this.balance = balance;
        this.balanceIcon = balanceIcon;
        this.cancel = cancel;
        this.demoView = demoView;
        this.description = description;
        this.freePainting = freePainting;
        this.price = price;
        this.stitch1000 = stitch1000;
        this.stitch2000 = stitch2000;
        this.stitch3000 = stitch3000;
        this.stitchGroup = stitchGroup;
        this.title = title;
        this.titleLayout = titleLayout;
        this.videoAd = videoAd;
        // Looked up rather than passed in, so it is null when nothing under root has the
        // discount_label id; root must already hold the inflated dialog content.
        this.discountLabel = root.findViewById(R.id.discount_label);
    }

    /**
     * Narrows ViewBinding's View return type to the LinearLayout root.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
