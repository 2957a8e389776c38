/*
 * Suspension state for CategoryViewModel.loadCategories. When resumed, it stores the result and
 * re-enters that method with itself as the continuation.
 */
package app.gallery.ui;

import com.alrotia.crossstitch.ui.gallery.CategoryViewModel;

public final class CategoryViewModelContinuation extends coroutines.ContinuationImpl {

    public final CategoryViewModel viewModel;

    public CategoryViewModel savedViewModel;

    public Object result;

    public int label;


    public  CategoryViewModelContinuation(CategoryViewModel viewModel, continuations.Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, leaving its low bits as they were, before handing this
        // object back.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadCategories( this);
    }


}
