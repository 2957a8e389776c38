/*
 * View base that serves as a ComponentOwner. It creates a ViewComponentHolder for itself on the
 * first getComponent call and asks that holder for the component on every call.
 */
package app.knitting.ui;

import android.content.Context;
import android.util.AttributeSet;

import base.BaseView;
import component.ComponentOwner;
import holder.ViewComponentHolder;

/**
 * Base view that lazily creates its component holder.
 */
public abstract class GeneratedComponentView extends BaseView implements ComponentOwner {

    public ViewComponentHolder componentManager;
    public boolean injected;

    @Override
    public final Object getComponent() {
        // The holder is made on first use and the same one is reused by every later call.
        if (componentManager == null) {
            componentManager = new ViewComponentHolder(this);
        }
        return componentManager.getComponent();
    }

    public GeneratedComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
