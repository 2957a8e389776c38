/*
 * Function0 that returns the ViewModelStore of a lazily created ViewModelStoreOwner. Reading
 * owner.getValue() builds the owner on the first call and reuses it afterwards, so every call gets
 * its store from the same owner. The kind code picks a branch, but each branch in getStore and
 * invoke runs the same expression, so every kind gives the same result.
 */
package app.adapter;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreProvider extends Lambda implements Function0 {
    public final int kind;
    public final Lazy owner;

    public StoreProvider(Lazy owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    public final ViewModelStore getStore() {
        int index = this.kind;
        Lazy owner = this.owner;
        switch (index) {
            case 0:
                // Casting the lazy value fails with ClassCastException if it is not a
                // ViewModelStoreOwner.
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 1:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 2:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 3:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 4:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 5:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 6:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 7:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 8:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            default:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
        }
    }

    @Override
    public final Object invoke() {
        int index = this.kind;
        switch (index) {
            case 0:
                // invoke is the Function0 entry point and only forwards to getStore.
                return getStore();
            case 1:
                return getStore();
            case 2:
                return getStore();
            case 3:
                return getStore();
            case 4:
                return getStore();
            case 5:
                return getStore();
            case 6:
                return getStore();
            case 7:
                return getStore();
            case 8:
                return getStore();
            default:
                return getStore();
        }
    }
}
