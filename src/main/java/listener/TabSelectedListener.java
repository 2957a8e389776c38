package listener;

import com.google.android.material.tabs.TabLayout;

import app.adapter.GameModeDialog;

/** Size tabs of the game-mode dialog: a selected tab lists the levels of its size (kind 1). */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final GameModeDialog dialog;
    public final int kind;

    public TabSelectedListener(GameModeDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        dialog.adapter.submitList(dialog.buildLevelItems(tab.getPosition()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
