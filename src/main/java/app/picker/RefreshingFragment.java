/*
 * Makes every subclass run refresh() after each configuration change, once the base Fragment
 * handling is done; because this hook is final, subclasses cannot override it.
 */
package app.picker;

import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

public abstract class RefreshingFragment extends Fragment {
    public abstract void refresh();

    @Override // androidx.fragment.app.Fragment
    public final void onConfigurationChanged(Configuration newConfig) {
        ud.b_2.E(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        refresh();
    }
}
