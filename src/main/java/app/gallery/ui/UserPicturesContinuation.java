/*
 * Holds the state of one paused countPictures call: the result it is resumed with and a label
 * field. Each resume stores the result, flags label and calls countPictures again with this
 * object, so the call continues where it stopped.
 */
package app.gallery.ui;

import com.alrotia.crossstitch.ui.gallery.UserPicturesViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Resumes the suspending UserPicturesViewModel.countPictures call.
public final class UserPicturesContinuation extends ContinuationImpl {
    public final UserPicturesViewModel model;
    public Object result;
    public int label;

    public UserPicturesContinuation(UserPicturesViewModel userPicturesViewModel, Continuation continuation) {
        super(continuation);
        this.model = userPicturesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, so label is negative; in the usual Kotlin coroutine pattern this
        // tells the suspending function it is being resumed with this continuation rather than
        // started fresh.
        label |= Integer.MIN_VALUE;
        return this.model.countPictures(null, this);
    }
}
