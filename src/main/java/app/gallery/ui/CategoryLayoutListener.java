/*
 * Reacts to layout passes of the category list. When the RecyclerView's measured width changes, it
 * gives the width in dp, less 16, to the fragment. On the first non-zero width it also builds the
 * gallery adapter and launches category loading on the IO dispatcher. The width and the category
 * id live in IntRef holders shared with the code that created the listener, so the last seen width
 * persists between callbacks. A later pass with an unchanged width does nothing.
 */
package app.gallery.ui;

import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.sharing.CategoryClickHandler;
import com.alrotia.crossstitch.ui.gallery.CategoryFragment;
import com.alrotia.crossstitch.ui.gallery.CategoryViewModel;
import kotlin.jvm.internal.Ref.IntRef;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import viewbinding.CollectCardsDialogBinding;

public final class CategoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Last RecyclerView width seen, in pixels. A pass acts only if the current width differs from
     * this value, including on the very first call.
     */
    public final IntRef mainViewWidth;

    public final CollectCardsDialogBinding binding;

    public final CategoryFragment fragment;

    /**
     * Holder for the category id. It is handed to the loading coroutine as a reference, not as a
     * copied value.
     */
    public final IntRef categoryId;


    public  CategoryLayoutListener(IntRef mainViewWidth, CollectCardsDialogBinding binding, CategoryFragment fragment, IntRef categoryId) {
        this.mainViewWidth = mainViewWidth;
        this.binding = binding;
        this.fragment = fragment;
        this.categoryId = categoryId;
    }

    @Override
    public void onGlobalLayout() {
        // Each of these throws if a captured reference is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.mainViewWidth, "$mainViewWidth");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.binding, "$binding");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.categoryId, "$cid");
        // Only a change in width is handled, because a global layout callback fires on every
        // layout pass of the view tree.
        if (this.mainViewWidth.element != ((RecyclerView) this.binding.recyclerView).getWidth()) {
            this.mainViewWidth.element = ((RecyclerView) this.binding.recyclerView).getWidth();
            Log.d("Knitting", "mainViewWidth===============" + this.mainViewWidth.element);
            // A zero width, as seen before the first measure, is stored but triggers nothing. The
            // next non-zero width still counts as a change.
            if (this.mainViewWidth.element > 0) {
                float density = this.fragment.getResources().getDisplayMetrics().density;
                // Converts pixels to dp and truncates. Example: a 1080 px width at density 2.75
                // gives 392.7, cast to 392, minus 16 is 376.
                this.fragment.applyViewWidth((int) (this.mainViewWidth.element / density) - 16);
                CategoryFragment categoryFragment = this.fragment;
                // The adapter and the loading job are set up only on the first measured layout.
                if (categoryFragment.adapter == null) {
                    categoryFragment.adapter = new GalleryAdapter(categoryFragment.adView, (CategoryViewModel) categoryFragment.viewModelLazy.getValue(), new CategoryClickHandler(this.fragment, 1));
                    ((RecyclerView) this.binding.recyclerView).setAdapter(this.fragment.adapter);
                    IntRef intRef = this.categoryId;
                    CategoryFragment target = this.fragment;
                    CollectCardsDialogBinding viewBinding = this.binding;
                    // The job runs in the fragment's lifecycle scope on the IO dispatcher, so it
                    // is cancelled when that lifecycle is destroyed. It receives the fragment, the
                    // category id holder and the binding.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(categoryFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> CategoryLoadContinuationKt.loadCategories(target, intRef, viewBinding, continuation));
                }
            }
        }
    }


}
