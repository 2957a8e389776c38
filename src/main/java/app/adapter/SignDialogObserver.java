package app.adapter;

import android.widget.TextView;

import app.databinding.DailySignDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * MakeUpFragment's two observers. 0: the bean balance, shown in the dialog's balance text. 1: the
 * app's load time (ms), which sets the dialog's current day (whole days since the epoch) and
 * rebuilds the day tiles.
 */
public final class SignDialogObserver extends Lambda implements Function1 {
    public final MakeUpFragment dialog;
    public final int kind;

    public SignDialogObserver(MakeUpFragment dialog, int kind) {
        super(1);
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                DailySignDialogBinding binding = this.dialog.binding;
                if (binding != null) {
                    ((TextView) binding.balance).setText(String.valueOf(((Integer) value).intValue()));
                }
                return Unit.INSTANCE;
            }
            default:
                this.dialog.currentDay = (int) (((Long) value).longValue() / 86400000);
                this.dialog.updateDayItems(false);
                return Unit.INSTANCE;
        }
    }
}
