package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.databinding.PaintingThreadDialogBinding;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.view.CountAnimationTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One lambda class for three PaintingThreadDialog observers. Id 0 gets the bean balance (Integer),
 * 1 gets ad availability (Boolean), and any other id gets the free-paintings count (Integer).
 */
public final class ValueListener extends Lambda implements Function1 {

    public final int classId;
    public final PaintingThreadDialog dialog;

    public ValueListener(PaintingThreadDialog paintingThreadDialog, int i) {
        super(1);
        this.classId = i;
        this.dialog = paintingThreadDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                // Case 0 and default both go through the typed overload, which splits on classId
                // again.
                invoke((Integer) obj);
                return unit;
            case 1:
                Boolean bool = (Boolean) obj;
                PaintingThreadDialogBinding pictureListBinding2 = dialog.binding;
                Intrinsics.checkNotNull(pictureListBinding2);
                TextView textView = (TextView) pictureListBinding2.videoAd;
                // A null Boolean throws instead of counting as false.
                Intrinsics.checkNotNull(bool);
                textView.setEnabled(bool.booleanValue());
                return unit;
            default:
                invoke((Integer) obj);
                return unit;
        }
    }

    public final void invoke(Integer num) {
        switch (this.classId) {
            case 0:
                PaintingThreadDialogBinding pictureListBinding = dialog.binding;
                Intrinsics.checkNotNull(pictureListBinding);
                TextView balance = (CountAnimationTextView) pictureListBinding.balance;
                Intrinsics.checkNotNull(num);
                balance.setText(String.valueOf(num.intValue()));
                return;
            default:
                Intrinsics.checkNotNull(num);
                // The free option is shown only when the count is above 0 and the 1000-stitch
                // option is selected. In every other case the price is shown. A count of 3 gives
                // "x3" followed by the free string.
                if (num.intValue() <= 0 || dialog.selectedStitchId != R.id.stitch1000) {
                    PaintingThreadDialogBinding pictureListBinding2 = dialog.binding;
                    Intrinsics.checkNotNull(pictureListBinding2);
                    pictureListBinding2.freePainting.setVisibility(View.GONE);
                    PaintingThreadDialogBinding pictureListBinding3 = dialog.binding;
                    Intrinsics.checkNotNull(pictureListBinding3);
                    pictureListBinding3.price.setVisibility(View.VISIBLE);
                    return;
                }
                PaintingThreadDialogBinding pictureListBinding4 = dialog.binding;
                Intrinsics.checkNotNull(pictureListBinding4);
                pictureListBinding4.freePainting.setVisibility(View.VISIBLE);
                PaintingThreadDialogBinding pictureListBinding5 = dialog.binding;
                Intrinsics.checkNotNull(pictureListBinding5);
                pictureListBinding5.price.setVisibility(View.GONE);
                PaintingThreadDialogBinding pictureListBinding6 = dialog.binding;
                Intrinsics.checkNotNull(pictureListBinding6);
                pictureListBinding6.freePainting.setText("x" + num + dialog.requireContext().getResources().getString(R.string.free));
        }
    }
}
