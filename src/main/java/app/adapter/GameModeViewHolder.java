/*
 * Holds a game-mode item's generated binding and click callback, handing the binding's e view to
 * the base class as the item view; a null callback fails the Kotlin check at construction.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.GameModeItemBinding;

public final class GameModeViewHolder extends RecyclerView.ViewHolder {
    public static final int STABILITY = 0;
    public final GameModeItemBinding binding;
    public final kotlin.jvm.functions.Function1 itemClick;

    public GameModeViewHolder(GameModeItemBinding gameModeItemBinding, kotlin.jvm.functions.Function1 itemClick) {
        super(gameModeItemBinding.e);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        this.binding = gameModeItemBinding;
        this.itemClick = itemClick;
    }
}
