package app.ui2;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * activity_category: CategoryActivity's toolbar, group list and banner container. The code builds
 * it from the views it looked up; the last argument is the layout's kind in a merged binding class
 * and changes nothing here.
 */
public final class CategoryBinding {
    public final ConstraintLayout root;
    public final FrameLayout adViewContainer;
    public final ConstraintLayout mainView;
    public final RecyclerView recycleView;
    public final Toolbar toolBar;

    public CategoryBinding(ConstraintLayout root, FrameLayout adViewContainer, ConstraintLayout mainView,
            RecyclerView recycleView, Toolbar toolBar, int kind) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.mainView = mainView;
        this.recycleView = recycleView;
        this.toolBar = toolBar;
    }
}
