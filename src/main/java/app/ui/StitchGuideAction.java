/*
 * Parameterless Kotlin function object for KnittingActivity whose invoke runs invokeAction and
 * returns Unit. Types 0, 1 and 2 share one action, raising the view model's move event. Any other
 * type opens the stitch guide dialog.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;

import com.alrotia.crossstitch.KnittingActivity;

import app.adapter.StitchGuideDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StitchGuideAction extends Lambda implements Function0 {
    public final int type;
    public final KnittingActivity activity;

    public StitchGuideAction(KnittingActivity activity, int type) {
        super(0);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        Unit value;
        // Every branch does the same thing; only invokeAction acts on type.
        switch(type) {
            case 0:
                invokeAction();
                value = Unit.INSTANCE;
                break;
            case 1:
                invokeAction();
                value = Unit.INSTANCE;
                break;
            case 2:
                invokeAction();
                value = Unit.INSTANCE;
                break;
            default:
                invokeAction();
                value = Unit.INSTANCE;
        }

        return value;
    }

    public final void invokeAction() {
        switch (this.type) {
            case 0: {
                // The move event is set to true only while the view model reports active;
                // otherwise the call has no effect.
                if (activity.getViewModel().active) {
                    activity.getViewModel().moveEvent.setValue(Boolean.TRUE);
                }
                break;
            }
            case 1: {
                if (activity.getViewModel().active) {
                    activity.getViewModel().moveEvent.setValue(Boolean.TRUE);
                }
                break;
            }
            case 2: {
                if (activity.getViewModel().active) {
                    activity.getViewModel().moveEvent.setValue(Boolean.TRUE);
                }
                break;
            }
            default: {
                activity.getClass();
                // A new dialog instance is shown on each call, under the tag StitchGuideDialog.
                StitchGuideDialog dialog = new StitchGuideDialog();
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // The activity's fragment manager must be non-null here, or this check throws.
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                dialog.show(supportFragmentManager, "StitchGuideDialog");
            }
        }
    }
}
