package app.home.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.alrotia.crossstitch.ui.home.HomeFragment;

import app.ads.AdLoaderHost;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of {@link HomeFragment}: holds the fragment's component manager and wraps its context.
 */
public abstract class HiltHomeFragmentBase extends AdLoaderHost implements GeneratedComponentManagerHolder {
    
    // Created lazily under componentLock.
    public volatile FragmentComponentManager componentManager;
    
    public final Object componentLock = new Object();
    
    public ViewComponentManager.FragmentContextWrapper hiltContextWrapper;
    
    public boolean contextChecked;
    
    public boolean injected = false;
    
    /**
     * Returns the generated component, creating the component manager on first use.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the second check keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    @Override
    public final Context getContext() {
        // Returns null only while the fragment has no context and contextChecked is still false;
        // otherwise the wrapper is built on demand and returned.
        if (super.getContext() == null && !contextChecked) {
            return null;
        } else {
            ensureContextWrapper();
            return hiltContextWrapper;
        }
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    /**
     * The wrapper is built once; later calls keep the first one even if the fragment's context
     * changes.
     */
    public final void ensureContextWrapper() {
        if (hiltContextWrapper == null) {
            Context context = super.getContext();
            hiltContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The injected flag makes this step run once, even when both onAttach overloads run for
        // the same attach.
        if (!injected) {
            injected = true;
            // Nothing is injected into HomeFragment here; only the types are checked.
            HomeEntryPoint generatedEntryPoint = (HomeEntryPoint) generatedComponent();
            HomeFragment fragmentEntryPoint = (HomeFragment) this;
        }
    }
    
    /**
     * Clones the inflater with a context wrapped for this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets a new wrapper around itself instead of reusing hiltContextWrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
    
    /**
     * Checks that the fragment is not attached again to a different activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on the first attach, when no wrapper exists yet; after that, findActivity of the
        // wrapper must be this same activity instance.
        Preconditions.checkState(hiltContextWrapper == null
                || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected into HomeFragment here; only the types are checked.
            HomeEntryPoint generatedEntryPoint = (HomeEntryPoint) generatedComponent();
            HomeFragment fragmentEntryPoint = (HomeFragment) this;
        }
    }
}
