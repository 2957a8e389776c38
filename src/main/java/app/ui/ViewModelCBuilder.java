/*
 * Returns a ViewModelFactory built from the graph and parent given at construction. The
 * saved-state handle and lifecycle setters return this builder without keeping their argument, so
 * nothing they receive reaches what build returns.
 */
package app.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/** Builds the view model component (ViewModelFactory) over the singleton graph and its host. */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final AppComponent2 graph;
    public final BannerHost parent;

    public ViewModelCBuilder(AppComponent2 graph, BannerHost parent) {
        this.graph = graph;
        this.parent = parent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelFactory(graph, parent);
    }
}
