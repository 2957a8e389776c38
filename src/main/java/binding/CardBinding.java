/*
 * Holds the views of the game-mode dialog layout: the size tabs, the two stitch buttons and their
 * toggle group, and the level list. The single toggle group passed in is stored in both
 * stitchGroup and toggleGroup. kind is kept as given. getRoot returns the outer LinearLayout.
 */
package binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;

/** View binding of game_mode2_dialog (GameModeDialog, kind 6): size tabs, stitch toggle, level list. */
public final class CardBinding {
    public final LinearLayout root;
    public final MaterialButton crossStitch;
    public final MaterialButton knittingStitch;
    public final RecyclerView listView;
    public final MaterialButtonToggleGroup stitchGroup;
    public final MaterialButtonToggleGroup toggleGroup;
    public final TabLayout tabLayout;
    public final int kind;

    public CardBinding(LinearLayout root, MaterialButton crossStitch, MaterialButton knittingStitch, RecyclerView listView,
            MaterialButtonToggleGroup stitchGroup, TabLayout tabLayout, int kind) {
        this.root = root;
        this.crossStitch = crossStitch;
        this.knittingStitch = knittingStitch;
        this.listView = listView;
        this.stitchGroup = stitchGroup;
        // toggleGroup points to the same object as stitchGroup, so a change made through either
        // field shows in both.
        this.toggleGroup = stitchGroup;
        this.tabLayout = tabLayout;
        this.kind = kind;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
