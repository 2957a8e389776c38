/*
 * Coroutine body that points a Work's knitting path at a PNG file in the activity's work
 * directory, named from the view model's createdTime. The Work sits in a Ref.ObjectRef from the
 * caller, and create passes that same ref and activity into each new copy; invoke builds a copy
 * for the given continuation and runs invokeSuspend straight through.
 */
package app.ui;

import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.model.Work;

import java.io.File;

import app.material.util.MaterialUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class SavePathContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KnittingActivity activity;
    /**
     * The same ref object is handed to every copy made by create, so each copy updates whatever
     * element it holds when the copy runs.
     */
    public final Ref.ObjectRef workRef;

    public SavePathContinuation(KnittingActivity knittingActivity, Continuation continuation, Ref.ObjectRef objectRef) {
        super(2, continuation);
        this.workRef = objectRef;
        this.activity = knittingActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Ref.ObjectRef objectRef = this.workRef;
        KnittingActivity knittingActivity = this.activity;
        SavePathContinuation savePathContinuation = new SavePathContinuation(knittingActivity, continuation, objectRef);
        return savePathContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a CoroutineScope or the cast throws; the body never suspends, so Unit is
        // returned without checking the result of invokeSuspend.
        SavePathContinuation savePathContinuation = (SavePathContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        savePathContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed earlier result is rethrown before the path is touched. workRef.element must be a
        // Work. Example: createdTime 42 gives "<work dir>/work_42.png".
        ResultKt.throwOnFailure(result);
        ((Work) this.workRef.element).setKnittingPath(MaterialUtils.getWorkDirectory(this.activity).getAbsolutePath() + File.separator + "work_" + this.activity.getViewModel().createdTime + ".png");
        return Unit.INSTANCE;
    }
}
