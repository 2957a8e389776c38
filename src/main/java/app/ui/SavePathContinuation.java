package app.ui;

import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.model.Work;

import java.io.File;

import continuations.Resumable;
import coroutines.TaskScope;
import functions.BinaryFunction;
import lambdas.SuspendingBlock;
import outcomes.Outcomes;
import refs.ObjectHolder;
import results.UnitValue;
import storage.Directories;
import suspension.SuspendState;

/**
 * Suspend block that sets the knitting path of the Work held in workRef. The path is a PNG in the
 * work directory, named after the view model's createdTime.
 */
public final class SavePathContinuation extends SuspendingBlock implements BinaryFunction {
    public final KnittingActivity activity;
    public final ObjectHolder workRef;

    public SavePathContinuation(KnittingActivity knittingActivity, Resumable continuation, ObjectHolder objectRef) {
        super(2, continuation);
        this.workRef = objectRef;
        this.activity = knittingActivity;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        ObjectHolder objectRef = this.workRef;
        KnittingActivity knittingActivity = this.activity;
        SavePathContinuation savePathContinuation = new SavePathContinuation(knittingActivity, continuation, objectRef);
        return savePathContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh block that shares the same activity and holder, then runs it at once. It
        // always returns unit, never the suspended marker.
        SavePathContinuation savePathContinuation = (SavePathContinuation) create((TaskScope) obj, (Resumable) obj2);
        UnitValue unit = UnitValue.instance;
        savePathContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // A failed earlier result is rethrown before the path is touched. workRef.value must be a
        // Work. Example: createdTime 42 gives "<work dir>/work_42.png".
        Outcomes.rethrowFailure(obj);
        ((Work) this.workRef.value).setKnittingPath(Directories.workDirectory(this.activity).getAbsolutePath() + File.separator + "work_" + this.activity.getViewModel().createdTime + ".png");
        return UnitValue.instance;
    }
}
