/*
 * Coroutine block that opens a user picture. When the shared size count is positive, it shows a
 * NewWorkDialog for the picture's source on the fragment's child fragment manager. Otherwise it
 * starts KnittingActivity directly, with that source as the imgPath extra.
 */
package app.gallery.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.adapter.NewWorkDialog;
import kotlin.jvm.internal.Ref.IntRef;
import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.ui.gallery.UserPicturesFragment;
import com.alrotia.crossstitch.model.UserPicture;

public final class OpenWorkLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * The count is read when the block runs, not when it was created, so changes to the holder
     * made before then are seen.
     */
    public final IntRef size;
    public final UserPicture item;
    public final UserPicturesFragment fragment;
    public final View view;

    // Constructor
    public OpenWorkLambda(IntRef size, UserPicture item, UserPicturesFragment fragment, View view, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, completion);
        this.size = size;
        this.item = item;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new OpenWorkLambda(this.size, this.item, this.fragment, this.view, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        // Each run uses a fresh copy made by create. The result of invokeSuspend is ignored and
        // Unit is returned.
        OpenWorkLambda openWorkLambda = (OpenWorkLambda) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        openWorkLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);

        int i = this.size.element;
        // Example: a size of 3 shows the dialog, while 0 or a negative count opens the activity.
        if (i > 0) {
            NewWorkDialog newWorkDialog = new NewWorkDialog(this.item.src);
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            // Tagged "NewWorkDialog" in the child manager, so it is tied to this fragment rather
            // than to its activity.
            newWorkDialog.show(childFragmentManager, "NewWorkDialog");
        } else {
            View view2 = this.view;
            // The intent is built from the clicked view's context, and the activity starts from
            // that same context.
            Intent intent2 = new Intent(view2.getContext(), KnittingActivity.class);
            intent2.putExtra("imgPath", this.item.src);
            this.view.getContext().startActivity(intent2);
        }
        return kotlin.Unit.INSTANCE;
    }
}
