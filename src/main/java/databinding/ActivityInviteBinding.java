/*
 * Gives the invite screen's code typed access to its views: a toolbar, a message, a copy-link text
 * and the share controls. The constructor only stores what it is given, so the caller must find
 * every view first, and the fields stay fixed for the binding's life.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/** View binding of activity_invite (InviteActivity), in the order its constructor is called. */
public final class ActivityInviteBinding {
    public final View root;
    public final TextView copyLink;
    public final TextView msg;
    /**
     * shareFb, shareIns, shareTwi and shareMore are typed as plain View, so only View methods such
     * as click listeners and visibility work on them without a cast.
     */
    public final View shareFb;
    /**
     * The first, second and third share slots each come as an icon, a label and the LinearLayout
     * around them.
     */
    public final ImageView shareFirstImageView;
    public final TextView shareFirstTextView;
    public final LinearLayout shareFirstView;
    public final View shareIns;
    public final LinearLayout shareLinear;
    public final View shareMore;
    public final LinearLayout shareMoreView;
    public final FrameLayout shareOp;
    public final ImageView shareSecondImageView;
    public final TextView shareSecondTextView;
    public final LinearLayout shareSecondView;
    public final ImageView shareThirdImageView;
    public final TextView shareThirdTextView;
    public final LinearLayout shareThirdView;
    public final View shareTwi;
    public final Toolbar toolBar;

    /**
     * Takes twenty views in field order and stores each unchanged; many parameters share a type,
     * so two swapped View or TextView arguments still compile but leave a field pointing at the
     * wrong view.
     */
    public ActivityInviteBinding(View root, TextView copyLink, TextView msg, View shareFb, ImageView shareFirstImageView,
            TextView shareFirstTextView, LinearLayout shareFirstView, View shareIns, LinearLayout shareLinear, View shareMore,
            LinearLayout shareMoreView, FrameLayout shareOp, ImageView shareSecondImageView, TextView shareSecondTextView,
            LinearLayout shareSecondView, ImageView shareThirdImageView, TextView shareThirdTextView,
            LinearLayout shareThirdView, View shareTwi, Toolbar toolBar) {
        this.root = root;
        this.copyLink = copyLink;
        this.msg = msg;
        this.shareFb = shareFb;
        this.shareFirstImageView = shareFirstImageView;
        this.shareFirstTextView = shareFirstTextView;
        this.shareFirstView = shareFirstView;
        this.shareIns = shareIns;
        this.shareLinear = shareLinear;
        this.shareMore = shareMore;
        this.shareMoreView = shareMoreView;
        this.shareOp = shareOp;
        this.shareSecondImageView = shareSecondImageView;
        this.shareSecondTextView = shareSecondTextView;
        this.shareSecondView = shareSecondView;
        this.shareThirdImageView = shareThirdImageView;
        this.shareThirdTextView = shareThirdTextView;
        this.shareThirdView = shareThirdView;
        this.shareTwi = shareTwi;
        this.toolBar = toolBar;
    }
}
