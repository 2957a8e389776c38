/*
 * Runs as a coroutine body launched with a scope and a continuation, and decides how a picture is
 * opened. The shared integer in scope, filled in before launch, selects the path: above zero a
 * NewWorkDialog for the picture's source path is shown through the activity's fragment manager,
 * otherwise KnittingActivity is started with that path and a new-work flag. create copies the
 * captured fields into a fresh instance for each run, and invoke chains create with invokeSuspend.
 * The body never suspends, so it completes within one call and returns Unit.
 */
package app.gallery.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.ui.gallery.PictureListActivity;
import app.adapter.NewWorkDialog;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

// Shows NewWorkDialog when the counter is positive, otherwise starts KnittingActivity for the picture.
public final class OpenPictureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PictureListActivity activity;
    public final View view;
    /**
     * Holds a count read at element; a value of zero or below leads straight into
     * KnittingActivity.
     */
    public final Ref.IntRef scope;
    public final Picture picture;

    public OpenPictureCoroutine(Ref.IntRef scope, Picture picture, PictureListActivity activity, View view, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.picture = picture;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        // Each launch gets its own instance bound to the given completion, carrying the same
        // captured values.
        return new OpenPictureCoroutine(this.scope, this.picture, this.activity, this.view, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        // Entry point used by the coroutine builder: build a fresh instance, then run it with Unit
        // as the first result.
        return ((OpenPictureCoroutine)this.create((CoroutineScope)coroutineScope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with one, before any UI work begins.
        ResultKt.throwOnFailure(result);
        // For example, element 2 shows the dialog, while 0 or -1 opens the knitting screen
        // directly.
        if (this.scope.element > 0) {
            NewWorkDialog newWorkDialog = new NewWorkDialog(this.picture.getAbsoluteSrcPath());
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            newWorkDialog.show(supportFragmentManager, "NewWorkDialog");
        } else {
            Intent intent = new Intent(this.view.getContext(), KnittingActivity.class);
            // imgPath and new are the extras KnittingActivity is started with; new set to true
            // marks this as a fresh work.
            intent.putExtra("imgPath", this.picture.getAbsoluteSrcPath());
            intent.putExtra("new", true);
            this.view.getContext().startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
