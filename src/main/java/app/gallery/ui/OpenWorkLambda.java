package app.gallery.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.adapter.NewWorkDialog;
import app.reflect.IntRef;
import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.ui.gallery.UserPicturesFragment;
import pictures.UserPicture;

/**
 * Opens a saved picture. It shows NewWorkDialog when size is positive, and otherwise starts
 * KnittingActivity directly.
 */
public final class OpenWorkLambda extends coroutines.SuspendLambda implements functions.Function2 {

    public final IntRef size;
    public final UserPicture item;
    public final UserPicturesFragment fragment;
    public final View view;

    // Constructor
    public OpenWorkLambda(IntRef size, UserPicture item, UserPicturesFragment fragment, View view, continuations.Continuation completion) {
        super(2, completion);
        this.size = size;
        this.item = item;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public continuations.Continuation create(Object value, continuations.Continuation completion) {
        return new OpenWorkLambda(this.size, this.item, this.fragment, this.view, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        // The body never suspends, so one invokeSuspend call finishes the work.
        OpenWorkLambda openWorkLambda = (OpenWorkLambda) create((scope.CoroutineScope) p1, (continuations.Continuation) p2);
        core.Unit unit = core.Unit.INSTANCE;
        openWorkLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSuspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultHandler.throwOnFailure(obj);

        int i = this.size.element;
        // A size of 0 or below skips the dialog.
        if (i > 0) {
            NewWorkDialog newWorkDialog = new NewWorkDialog(this.item.path);
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            checks.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            newWorkDialog.show(childFragmentManager, "NewWorkDialog");
        } else {
            View view2 = this.view;
            Intent intent2 = new Intent(view2.getContext(), KnittingActivity.class);
            // The activity gets only the picture's path, under the key "imgPath".
            intent2.putExtra("imgPath", this.item.path);
            this.view.getContext().startActivity(intent2);
        }
        return core.Unit.INSTANCE;
    }
}
