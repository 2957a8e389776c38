/*
 * Binds the picture list screen by looking up its header, toolbar, grid and unlock bar under a
 * FrameLayout root. Two pairs of fields are the same views under two names, root with frame and
 * bottomBar with animatedLayout, so a change made through either name shows through the other.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * activity_picture_list: the picture list's header (cover and toolbar), its grid of pictures and
 * the bottom bar that offers to unlock a locked group.
 */
public final class PictureListBinding {
    public final FrameLayout root;
    public final FrameLayout frame;
    public final CoordinatorLayout coordinator;
    public final AppBarLayout appBar;
    public final ImageView headerView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final LinearLayout bottomBar;
    public final TextView priceText;
    /** The unlock bar's content, hidden once its slide-out animation ends. */
    public final LinearLayout animatedLayout;

    public PictureListBinding(View root) {
        // Both casts need the layout root to be a FrameLayout, otherwise construction throws
        // ClassCastException.
        this.root = (FrameLayout) root;
        this.frame = (FrameLayout) root;
        this.coordinator = root.findViewById(R.id.coordinator);
        this.appBar = root.findViewById(R.id.appBar);
        this.headerView = root.findViewById(R.id.headerView);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.bottomBar = root.findViewById(R.id.bottomBar);
        this.priceText = root.findViewById(R.id.price);
        this.animatedLayout = root.findViewById(R.id.bottomBar);
    }

    public static PictureListBinding inflate(LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores layout parameters on the root and returns it
        // unattached, so nothing shows until the caller adds root somewhere.
        return new PictureListBinding(inflater.inflate(R.layout.activity_picture_list, null, false));
    }
}
