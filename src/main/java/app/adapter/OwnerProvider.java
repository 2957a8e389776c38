/*
 * Function0 that yields a ViewModelStoreOwner by calling the wrapped producer and casting its
 * result. The kind code picks a switch branch, but each branch in both getOwner and invoke does
 * the same thing, so every kind behaves alike. A producer that returns anything other than a
 * ViewModelStoreOwner makes the cast fail with ClassCastException.
 */
package app.adapter;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final int kind;
    public final Function0 producer;

    public OwnerProvider(int kind, Function0 producer) {
        super(0);
        this.kind = kind;
        this.producer = producer;
    }

    public final ViewModelStoreOwner getOwner() {
        int index = this.kind;
        Function0 producer = this.producer;
        switch (index) {
            case 0:
                // The producer runs on every call and nothing is cached here, so each invocation
                // gets whatever the producer returns at that moment.
                return (ViewModelStoreOwner) producer.invoke();
            case 1:
                return (ViewModelStoreOwner) producer.invoke();
            case 2:
                return (ViewModelStoreOwner) producer.invoke();
            case 3:
                return (ViewModelStoreOwner) producer.invoke();
            case 4:
                return (ViewModelStoreOwner) producer.invoke();
            case 5:
                return (ViewModelStoreOwner) producer.invoke();
            case 6:
                return (ViewModelStoreOwner) producer.invoke();
            case 7:
                return (ViewModelStoreOwner) producer.invoke();
            case 8:
                return (ViewModelStoreOwner) producer.invoke();
            default:
                return (ViewModelStoreOwner) producer.invoke();
        }
    }

    @Override
    public final Object invoke() {
        int index = this.kind;
        switch (index) {
            case 0:
                // invoke is the Function0 entry point, and for every kind it only delegates to
                // getOwner.
                return getOwner();
            case 1:
                return getOwner();
            case 2:
                return getOwner();
            case 3:
                return getOwner();
            case 4:
                return getOwner();
            case 5:
                return getOwner();
            case 6:
                return getOwner();
            case 7:
                return getOwner();
            case 8:
                return getOwner();
            default:
                return getOwner();
        }
    }
}
