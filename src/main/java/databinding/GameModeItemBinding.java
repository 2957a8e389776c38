/*
 * Binds one game-mode choice: the constructor looks up the play button, background, badge and four
 * texts under the inflated root, and the four setters write text into those texts. There are no
 * helpers for the button, background or badge, so those are reached through their public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alrotia.crossstitch.R;

/** Binding of game_mode2_item, one choice of the game-mode dialog. */
public final class GameModeItemBinding {
    public static final int LAYOUT_ID = R.layout.game_mode2_item;
    public final View e;
    public final Button playButton;
    public final View background;
    public final View badge;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView descriptionView;

    public GameModeItemBinding(View root) {
        // e holds the view given to the constructor, which inflate passes as the inflated result.
        this.e = root;
        this.playButton = root.findViewById(R.id.play_button);
        this.background = root.findViewById(R.id.background);
        this.badge = root.findViewById(R.id.badge);
        // Field names differ from ids here: titleView is R.id.title, and the same pattern holds
        // for subtitle, detail and description.
        this.titleView = root.findViewById(R.id.title);
        this.subtitleView = root.findViewById(R.id.subtitle);
        this.detailView = root.findViewById(R.id.detail);
        this.descriptionView = root.findViewById(R.id.description);
    }

    public static GameModeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new GameModeItemBinding(inflater.inflate(LAYOUT_ID, parent, attach));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setDetail(CharSequence detail) {
        detailView.setText(detail);
    }

    public void setDescription(CharSequence description) {
        descriptionView.setText(description);
    }
}
