/*
 * Finds the popup window Robolectric recorded last for the application, searches its content view
 * depth-first for the first ListView, and clicks the row whose MenuItem title matches. pick runs
 * the search through findList, then lets FeedTestSupport.idle run the work the click queued; if no
 * row matches, the test fails with an AssertionError naming the title.
 */
package com.alrotia.crossstitch;

import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

/** Picks an item of the popup menu that is showing (a MenuPopupHelper's list). */
final class PopupSupport {
    private PopupSupport() {
    }

    static void pick(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = findList(popup.getContentView());
        ListAdapter items = menu.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // contentEquals compares against the title as a CharSequence, so a styled title still
            // matches its plain text.
            if (title.contentEquals(((MenuItem) items.getItem(i)).getTitle())) {
                // Both the position and the id are the row index, and no row view is passed.
                menu.performItemClick(null, i, i);
                FeedTestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    /**
     * Returns the first ListView in child order, or null when the subtree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
