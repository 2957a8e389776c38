/*
 * Suspension state for PictureListViewModel.loadPictures. On resume it stores the result, sets the
 * sign bit of label and calls loadPictures again with a null first argument and itself.
 */
package app.gallery.ui;

import com.alrotia.crossstitch.ui.gallery.PictureListViewModel;

public final class PictureListContinuation extends coroutines.ContinuationImpl {

    public final PictureListViewModel viewModel;

    public Object result;

    public int label;


    public  PictureListContinuation(PictureListViewModel viewModel, continuations.Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PictureListViewModel thiz = this.viewModel;
        return thiz.loadPictures(null, this);
    }


}
