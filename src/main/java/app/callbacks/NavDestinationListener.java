/*
 * Keeps a menu's checked items in step with navigation destination changes. The menu's view is
 * held through a weak reference, and the listener removes itself from the controller's listener
 * list once that view has been collected. Mode 0 works on a NavigationView and sets every item's
 * checked state. Other modes work on an l_2 view and only ever check items.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.ui2.e_2;
import app.ui2.f0_2;
import app.ui2.p_2;
import app.ui2.w_2;

import x8.l_2;

public final class NavDestinationListener implements p_2 {
    /**
     * Weak, so this listener does not keep the view alive after it is gone.
     */
    public final WeakReference viewRef;
    public final w_2 navController;
    public final int mode;

    public NavDestinationListener(WeakReference viewRef, w_2 navController, int mode) {
        this.mode = mode;
        this.viewRef = viewRef;
        this.navController = navController;
    }

    @Override
    public final void a(w_2 controller, f0_2 destination, Bundle bundle) {
        Reference ref = this.viewRef;
        switch (this.mode) {
            case 0:
                ud.b_2.E(controller, "controller");
                ud.b_2.E(destination, "destination");
                NavigationView view = (NavigationView) ref.get();
                if (view == null) {
                    // The view is gone, so stop listening
                    navController.p.remove(this);
                    return;
                }
                // Destinations of type e_2 leave the menu as it is.
                if (destination instanceof e_2) {
                    return;
                }

                Menu menu = view.getMenu();
                ud.b_2.C(menu, "view.menu");
                int size = menu.size();
                for (int index = 0; index < size; index++) {
                    MenuItem item = menu.getItem(index);
                    ud.b_2.z(item, "getItem(index)");
                    // The result is written for every item, so items that do not match the
                    // destination are unchecked.
                    item.setChecked(i.e_2.k(destination, item.getItemId()));
                }
                return;
            default:
                ud.b_2.E(controller, "controller");
                ud.b_2.E(destination, "destination");
                l_2 view1 = (l_2) ref.get();
                if (view1 == null) {
                    // Same self-removal as mode 0.
                    navController.p.remove(this);
                    return;
                }
                if (destination instanceof e_2) {
                    return;
                }

                Menu menu1 = view1.getMenu();
                ud.b_2.C(menu1, "view.menu");
                int size1 = menu1.size();
                for (int index = 0; index < size1; index++) {
                    MenuItem item1 = menu1.getItem(index);
                    ud.b_2.z(item1, "getItem(index)");
                    // Items that match are checked, and the others are not changed here.
                    if (i.e_2.k(destination, item1.getItemId())) {
                        item1.setChecked(true);
                    }
                }
                return;
        }
    }
}
