/*
 * Handles a dialog button press for one of two fragments, picked by kind, with owner and target
 * cast to that fragment's types. Kind 0 hands the picture to a coroutine launched in the fragment
 * view model's scope, so the work outlives the dialog but not the view model. Any other kind takes
 * the work's id and passes it to the fragment's export routine. The pressed button, which, is
 * ignored, so this listener should be attached only to the button that confirms the action.
 */
package app.gallery.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.ui.gallery.UserPicturesFragment;
import com.alrotia.crossstitch.ui.gallery.UserPicturesViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.alrotia.crossstitch.model.UserPicture;
import mywork.MyWorksFragment;

// kind 0 acts on a user picture of UserPicturesFragment, any other kind on a work of MyWorksFragment.
public final class GalleryDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * The fragment that opened the dialog; it supplies the view model or the export routine.
     */
    public final Fragment owner;

    public GalleryDialogClickListener(Fragment owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object target = this.target;
        Fragment owner = this.owner;
        switch (kind) {
            case 0:
                UserPicturesFragment fragment = (UserPicturesFragment) owner;
                UserPicture picture = (UserPicture) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(picture, "$picture");
                int marker = UserPicturesFragment.initMarker;
                UserPicturesViewModel model = fragment.getViewModel();
                // Launching in viewModelScope ties the work to the view model, so it is cancelled
                // when the view model is cleared, not when the dialog closes.
                UserPictureCoroutine.launch(ViewModelKt.getViewModelScope(model), model, picture);
                break;
            default:
                MyWorksFragment workFragment = (MyWorksFragment) owner;
                Work work = (Work) target;
                Intrinsics.checkNotNullParameter(workFragment, "this$0");
                Intrinsics.checkNotNullParameter(work, "$work");
                Integer wid = work.getWid();
                // A work without an id cannot be exported; a null id throws a NullPointerException
                // here instead of reaching exportWork.
                Intrinsics.checkNotNull(wid);
                workFragment.exportWork(wid);
                break;
        }
    }
}
