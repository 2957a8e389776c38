/*
 * A no-argument callback that turns the view model's VIP status off and resets
 * KnittingApp.inviteHandled to false, then returns Unit.
 */
package app.ui;

import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.MainViewModel;

public final class ClearPendingFlagsCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Chosen at construction; both values 0 and any other run the same two resets.
     */
    public final int $r8$classId;
    public final MainViewModel this$0;

    public ClearPendingFlagsCallback(MainViewModel mainViewModel, int classId) {
        super(0);
        this.$r8$classId = classId;
        this.this$0 = mainViewModel;
    }

    /**
     * Calls setVipStatus(false) on the view model before clearing the static invite flag, and
     * returns Unit.INSTANCE so Function0 callers get a value.
     */
    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.this$0.setVipStatus(false);
                KnittingApp.inviteHandled = false;
                break;
            default:
                this.this$0.setVipStatus(false);
                KnittingApp.inviteHandled = false;
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
