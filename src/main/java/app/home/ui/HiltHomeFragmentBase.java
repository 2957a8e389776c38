package app.home.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.alrotia.crossstitch.ui.home.HomeFragment;

import app.ads.AdLoaderHost;

/**
 * Hilt base of {@link HomeFragment}: holds the fragment's component manager and wraps its context.
 */
public abstract class HiltHomeFragmentBase extends AdLoaderHost implements td.b_2 {
    
    // Created lazily under componentLock.
    public volatile rd.g_2 componentManager;
    
    public final Object componentLock = new Object();
    
    public rd.j_2 hiltContextWrapper;
    
    public boolean contextChecked;
    
    public boolean injected = false;
    
    /**
     * Returns the generated component, creating the component manager on first use.
     */
    @Override
    public final Object e() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the second check keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new rd.g_2(this);
                }
            }
        }
        return componentManager.e();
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
        return com.facebook.appevents.o_2.x(this, super.getDefaultViewModelProviderFactory());
    }
    
    /**
     * The wrapper is built once; later calls keep the first one even if the fragment's context
     * changes.
     */
    public final void ensureContextWrapper() {
        if (hiltContextWrapper == null) {
            Context context = super.getContext();
            hiltContextWrapper = new rd.j_2(context, this);
            contextChecked = v8.d0_2.s(super.getContext());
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
            HomeEntryPoint generatedEntryPoint = (HomeEntryPoint) e();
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
        return layoutInflater.cloneInContext(new rd.j_2(layoutInflater, this));
    }
    
    /**
     * Checks that the fragment is not attached again to a different activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on the first attach, when no wrapper exists yet; after that, rd.g_2.b of the
        // wrapper must be this same activity instance.
        lb.a_2.U(hiltContextWrapper == null
                || rd.g_2.b(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected into HomeFragment here; only the types are checked.
            HomeEntryPoint generatedEntryPoint = (HomeEntryPoint) e();
            HomeFragment fragmentEntryPoint = (HomeFragment) this;
        }
    }
}
