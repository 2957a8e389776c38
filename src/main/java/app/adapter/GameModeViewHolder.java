package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.GameModeItemBinding;

/**
 * Holds a game-mode row's binding and the click callback used by the play button's listener.
 */
public final class GameModeViewHolder extends RecyclerView.ViewHolder {
    public static final int STABILITY = 0;
    public final GameModeItemBinding binding;
    public final je.l_2 itemClick;

    public GameModeViewHolder(GameModeItemBinding gameModeItemBinding, je.l_2 itemClick) {
        super(gameModeItemBinding.e);
        ud.b_2.E(itemClick, "itemClick");
        this.binding = gameModeItemBinding;
        this.itemClick = itemClick;
    }
}
