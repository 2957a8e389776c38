package app.gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ads.AdLoaderHost;
import app.db.KtxSupport;
import app.material.util.MaterialUtils;
import com.alrotia.crossstitch.ui.gallery.CategoryFragment;
import components.GeneratedComponentManager;
import managers.ComponentManager;
import managers.HiltContextWrapper;

public abstract class HiltCategoryBase extends AdLoaderHost implements GeneratedComponentManager {

  public HiltContextWrapper componentManager;

  public boolean parentContextAvailable;

  public volatile ComponentManager generatedComponent;

  public final Object componentLock = new Object();
  public boolean injected = false;

  /**
   * Returns the cached generated component, or creates a new one if not cached.
   */
  @Override
  public final Object generatedComponent() {
    // The second check inside the lock stops two threads from each creating a manager. volatile
    // makes the write visible to both.
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent =  new ComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Before attach, and without a parent context, this returns null.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    // The wrapper and parentContextAvailable are set together, once.
    if (componentManager == null) {
      componentManager =  new HiltContextWrapper(super.getContext(), this);

      parentContextAvailable = MaterialUtils.isFragmentContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    // Both onAttach overloads can run. injected keeps the injection step to a single run.
    if (!injected) {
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
    // The inflater is cloned with the wrapped context, so inflated views see the component
    // context.
    return inflater.cloneInContext(
            new HiltContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return com.facebook.appevents.o_2.x(this, super.getDefaultViewModelProviderFactory());
  }

    @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached again to a different activity.
    KtxSupport.checkState(
        componentManager == null
                || ComponentManager.findActivity(componentManager) == activity,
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
