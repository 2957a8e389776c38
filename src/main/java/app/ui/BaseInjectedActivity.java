/*
 * Wires activities into Hilt, with one integer variant, fixed at construction, choosing the
 * subclass-specific branch in every switch. The constructor enables SavedStateHandle support and
 * registers a context-available listener. An ActivityComponentManager is then built lazily, once
 * per instance, by double-checked locking on componentLock, and componentManager,
 * generatedComponent and onCreate all reach it through that path. onCreate takes the manager's
 * SavedStateHandleHolder and, when the holder reports invalid, gives it the creation extras from
 * getDefaultViewModelCreationExtras; onDestroy clears that holder after the superclass has torn
 * down. injectActivity fetches the component for the matching subclass at most once, guarded by
 * the injected flag.
 */
package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import com.alrotia.crossstitch.HomeActivity;
import com.alrotia.crossstitch.activity.InviteActivity;
import com.alrotia.crossstitch.activity.PreviewActivity;
import com.alrotia.crossstitch.ui.gallery.LocalPicturesActivity;
import com.alrotia.crossstitch.ui.gallery.PictureListActivity;
import com.alrotia.crossstitch.ui.purchase.PurchaseActivity;

import app.sharing.PreviewActivityComponent;
import base.ContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import galleryinjectors.LocalPicturesActivityInjector;
import galleryinjectors.PictureListActivityInjector;

/**
 * Implementing GeneratedComponentManagerHolder commits the class to componentManager and, through
 * it, generatedComponent; both are final, so subclasses cannot replace the lazily built manager.
 */
public abstract class BaseInjectedActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Null until onCreate runs with an application that implements GeneratedComponentManager;
     * otherwise it stays null and onDestroy skips clearing it.
     */
    public SavedStateHandleHolder extrasHolder;

    /**
     * Volatile so that the unlocked first null check in the componentSlot methods sees a fully
     * built manager once another thread has stored it; it is written only inside a block
     * synchronized on componentLock.
     */
    public volatile ActivityComponentManager componentHolder;

    /**
     * Read by every switch. Values 0 to 7 have their own cases in the other methods, while 8 has a
     * case only in the constructor and takes the default branch everywhere else.
     */
    public final int variant;

    /**
     * One lock object per activity, assigned in every constructor branch so the final field is set
     * before componentManager can run.
     */
    public final Object componentLock;

    /**
     * Set to true in injectActivity before the component is fetched, so a later call skips
     * injection even if that fetch or a cast threw.
     */
    public boolean injected;

    /**
     * Variant picks the code passed to ContextAvailableListener: 1 gives 3, 2 gives 5, 3 gives 6,
     * 4 gives 9, 5 gives 10, 6 gives 11, 7 gives 13, 8 gives 14, and 0 or any other value gives 1.
     */
    public BaseInjectedActivity(int variant) {
        this.variant = variant;
        // enableSavedStateHandles requires the lifecycle to still be INITIALIZED or CREATED, which
        // the constructor guarantees; it runs before the switch, so every variant gets it.
        SavedStateHandleSupport.enableSavedStateHandles(this);
        switch (variant) {
            case 1:
                this.componentLock = new Object();
                this.injected = false;
                // Registering in the constructor means the listener fires when super.onCreate
                // dispatches context availability, before the rest of onCreate here runs.
                addOnContextAvailableListener(new ContextAvailableListener(this, 3));
                break;
            case 2:
                this.componentLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ContextAvailableListener(this, 5));
                break;
            case 3:
                this.componentLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ContextAvailableListener(this, 6));
                break;
            case 4:
                this.componentLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ContextAvailableListener(this, 9));
                break;
            case 5:
                this.componentLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ContextAvailableListener(this, 10));
                break;
            case 6:
                this.componentLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ContextAvailableListener(this, 11));
                break;
            case 7:
                this.componentLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ContextAvailableListener(this, 13));
                break;
            case 8:
                this.componentLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ContextAvailableListener(this, 14));
                break;
            default:
                this.componentLock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ContextAvailableListener(this, 1));
                break;
        }
    }

    /**
     * Double-checked lazy creation: the first unlocked read skips locking once the manager exists,
     * and the second read inside the lock stops two racing threads from each building one.
     * componentSlot1 to componentSlot7 repeat this exactly, and componentManager picks one by
     * variant.
     */
    private ActivityComponentManager componentSlot0() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = createComponent();
                }
            }
        }
        return this.componentHolder;
    }

    private ActivityComponentManager componentSlot1() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = createComponent();
                }
            }
        }
        return this.componentHolder;
    }

    private ActivityComponentManager componentSlot2() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = createComponent();
                }
            }
        }
        return this.componentHolder;
    }

    private ActivityComponentManager componentSlot3() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = createComponent();
                }
            }
        }
        return this.componentHolder;
    }

    private ActivityComponentManager componentSlot4() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = createComponent();
                }
            }
        }
        return this.componentHolder;
    }

    private ActivityComponentManager componentSlot5() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = createComponent();
                }
            }
        }
        return this.componentHolder;
    }

    private ActivityComponentManager componentSlot6() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = createComponent();
                }
            }
        }
        return this.componentHolder;
    }

    private ActivityComponentManager componentSlot7() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = createComponent();
                }
            }
        }
        return this.componentHolder;
    }

    /**
     * Every branch builds the same ActivityComponentManager bound to this activity, so variant
     * does not change the result. Each call makes a new manager, so calling it directly instead of
     * through componentManager yields a second instance that is not stored.
     */
    public final ActivityComponentManager createComponent() {
        switch (this.variant) {
            case 0:
                return new ActivityComponentManager(this);
            case 1:
                return new ActivityComponentManager(this);
            case 2:
                return new ActivityComponentManager(this);
            case 3:
                return new ActivityComponentManager(this);
            case 4:
                return new ActivityComponentManager(this);
            case 5:
                return new ActivityComponentManager(this);
            case 6:
                return new ActivityComponentManager(this);
            case 7:
                return new ActivityComponentManager(this);
            default:
                return new ActivityComponentManager(this);
        }
    }

    /**
     * Each handled branch casts the component from generatedComponent to that subclass's injector
     * type and casts this to the matching activity class, so a variant paired with the wrong
     * subclass fails with ClassCastException. Variants 1 and 4, and any value outside 0 to 7, have
     * no case and do nothing.
     */
    public void injectActivity() {
        switch (this.variant) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    // generatedComponent goes through componentManager, so this builds the manager
                    // if onCreate has not already done so.
                    MainActivityComponent injector = (MainActivityComponent) generatedComponent();
                    HomeActivity activity = (HomeActivity) this;
                    // getClass() throws NullPointerException here if the component is null.
                    injector.getClass();
                }
                break;
            case 2:
                if (!this.injected) {
                    this.injected = true;
                    InviteActivityInjector injector = (InviteActivityInjector) generatedComponent();
                    InviteActivity activity = (InviteActivity) this;
                    injector.getClass();
                }
                break;
            case 3:
                if (!this.injected) {
                    this.injected = true;
                    PreviewActivityComponent injector = (PreviewActivityComponent) generatedComponent();
                    PreviewActivity activity = (PreviewActivity) this;
                    injector.getClass();
                }
                break;
            case 5:
                if (!this.injected) {
                    this.injected = true;
                    LocalPicturesActivityInjector injector = (LocalPicturesActivityInjector) generatedComponent();
                    LocalPicturesActivity activity = (LocalPicturesActivity) this;
                    injector.getClass();
                }
                break;
            case 6:
                if (!this.injected) {
                    this.injected = true;
                    PictureListActivityInjector injector = (PictureListActivityInjector) generatedComponent();
                    PictureListActivity activity = (PictureListActivity) this;
                    injector.getClass();
                }
                break;
            case 7:
                if (!this.injected) {
                    this.injected = true;
                    PurchaseActivityInjector injector = (PurchaseActivityInjector) generatedComponent();
                    PurchaseActivity activity = (PurchaseActivity) this;
                    injector.getClass();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The activity library linked here predates default creation extras, so the extras that a
     * view model's SavedStateHandle is built from are supplied here.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // With an intent that carries extras, the result holds four entries; with no intent, or an
        // intent whose getExtras() is null, DEFAULT_ARGS_KEY is left out and there are three.
        MutableCreationExtras extras = new MutableCreationExtras();
        extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, getApplication());
        // The activity serves as both saved-state registry owner and view-model store owner, the
        // two keys that SavedStateHandle creation reads from these extras.
        extras.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, this);
        extras.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, this);
        // getIntent() is read again here rather than cached; both it and its extras are
        // null-checked, so a missing bundle only omits the key.
        if (getIntent() != null && getIntent().getExtras() != null) {
            extras.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, getIntent().getExtras());
        }
        return extras;
    }

    /**
     * Every variant delegates the same way through componentManager, so the first call builds the
     * manager on whatever thread makes it.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                return componentManager().generatedComponent();
            case 1:
                return componentManager().generatedComponent();
            case 2:
                return componentManager().generatedComponent();
            case 3:
                return componentManager().generatedComponent();
            case 4:
                return componentManager().generatedComponent();
            case 5:
                return componentManager().generatedComponent();
            case 6:
                return componentManager().generatedComponent();
            case 7:
                return componentManager().generatedComponent();
            default:
                return componentManager().generatedComponent();
        }
    }

    /**
     * Every branch wraps the superclass's default factory with Hilt's activity factory, passing it
     * in as the delegate; super's factory is fetched again on each call.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 6:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 7:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * super.onCreate runs first in every branch, and that is where the listener registered in the
     * constructor fires.
     */
    @Override
    public void onCreate(Bundle bundle) {
        switch (this.variant) {
            case 0:
                super.onCreate(bundle);
                // The holder is fetched only when the application implements
                // GeneratedComponentManager; the assignment sits inside the condition, so
                // otherwise extrasHolder stays null. An invalid holder receives extras built from
                // this activity and its intent.
                if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            case 1:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            case 2:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            case 3:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            case 4:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            case 5:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            case 6:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            case 7:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            default:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
        }
    }

    /**
     * In every branch, clearing happens after super.onDestroy and only when onCreate stored a
     * holder; null means there is nothing to clear.
     */
    @Override
    public void onDestroy() {
        switch (this.variant) {
            case 0: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.extrasHolder;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
            case 1: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.extrasHolder;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
            case 2: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.extrasHolder;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
            case 3: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.extrasHolder;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
            case 4: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.extrasHolder;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
            case 5: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.extrasHolder;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
            case 6: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.extrasHolder;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
            case 7: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.extrasHolder;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
            default: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.extrasHolder;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
        }
    }

    /**
     * Returns the single manager for this instance, built on the first call by the slot method
     * matching variant; the default branch inlines the same locked creation for values outside 0
     * to 7.
     */
    public final ActivityComponentManager componentManager() {
        switch (this.variant) {
            case 0:
                return componentSlot0();
            case 1:
                return componentSlot1();
            case 2:
                return componentSlot2();
            case 3:
                return componentSlot3();
            case 4:
                return componentSlot4();
            case 5:
                return componentSlot5();
            case 6:
                return componentSlot6();
            case 7:
                return componentSlot7();
            default:
                if (this.componentHolder == null) {
                    synchronized (this.componentLock) {
                        if (this.componentHolder == null) {
                            this.componentHolder = createComponent();
                        }
                    }
                }
                return this.componentHolder;
        }
    }
}
