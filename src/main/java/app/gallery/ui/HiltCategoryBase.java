/*
 * Hilt base for the category fragment. It lazily builds the fragment's component and wraps the
 * host context, so getContext, inflated views and the default view model factory all go through
 * Hilt. Injection runs once, on the first attach. Both onAttach overloads call
 * ensureComponentManager before injecting, and getContext builds the wrapper itself if it is
 * called earlier.
 */
package app.gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ads.AdLoaderHost;
import com.alrotia.crossstitch.ui.gallery.CategoryFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltCategoryBase extends AdLoaderHost implements GeneratedComponentManager {

  /**
   * Context wrapper built once from the host context. getContext returns it from then on.
   */
  public ViewComponentManager.FragmentContextWrapper componentManager;

  /**
   * True when the getContext fix is disabled. In that case getContext keeps returning the wrapper
   * even after the host context is gone.
   */
  public boolean parentContextAvailable;

  public volatile FragmentComponentManager generatedComponent;

  public final Object componentLock = new Object();
  /**
   * Set on the first attach, so later attaches skip injection.
   */
  public boolean injected = false;

  /**
   * Returns the cached generated component, or creates a new one if not cached.
   */
  @Override
  public final Object generatedComponent() {
    if (generatedComponent == null) {
      // The second null check inside the lock stops a thread that was waiting from replacing a
      // component that another thread has just created.
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent =  new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null while detached, unless the fix is disabled. That flag is only set together with
    // the wrapper, so a wrapper then exists.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      // The wrapper is built once and keeps the first host context. onAttach(Activity) checks
      // later attaches against it.
      componentManager =  (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);

      parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!injected) {
      // The flag is set before the casts, so a failing cast does not start injection again on a
      // later attach.
      injected = true;
      // Checks the injector for null and this fragment for its type.
      CategoryFragmentInjector injector = (CategoryFragmentInjector) generatedComponent();
      CategoryFragment fragment = (CategoryFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a Hilt-wrapped context, so views inflated for this fragment see
    // its component.
    return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default factory that the superclass provides.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

    @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is attached to a different activity from the one its wrapper was built
    // for. The first attach, before any wrapper exists, always passes.
    Preconditions.checkState(
        componentManager == null
                || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureComponentManager();
    if (!injected) {
      injected = true;
      CategoryFragmentInjector injector = (CategoryFragmentInjector) generatedComponent();
      CategoryFragment fragment = (CategoryFragment) this;
      injector.getClass();
    }
  }
}
