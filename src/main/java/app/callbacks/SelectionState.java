/*
 * Bundles a set of items with a d_2 host in final fields set once by the constructor.
 */
package app.callbacks;

import java.util.Set;

import a1.d_2;
import app.ui.KeyWrapper;

public final class SelectionState {
    public final Set items;
    public final d_2 host;

    public SelectionState(Set items, d_2 host, KeyWrapper activeKey) {
        this.items = items;
        this.host = host;
    }
}
