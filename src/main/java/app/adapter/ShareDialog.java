/*
 * Share dialog that binds its layout by hand, fills in two descriptions (one for images, one for
 * video) and returns an AlertDialog whose two share buttons report the chosen option to
 * shareAction. onCreateDialog checks nine child views in order and throws with the name of the
 * first one that is missing; the views it keeps go into a ShareBinding. The text depends on
 * finished and the two "more" flags, and both share buttons are enabled only when finished is
 * true. ShareOptionClickListener reads shareAction from this dialog and dismisses it after a tap.
 */
package app.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.alrotia.crossstitch.R;

import java.util.Arrays;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import app.sharing.DialogButtonListener;
import databinding.ShareBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class ShareDialog extends BaseDialogFragment {
    public static final int DEFAULT_ARG = 0;
    public ShareBinding binding;
    /**
     * True when the work is complete: it selects the finished message, hides the tip and enables
     * both share buttons.
     */
    public final boolean finished;
    /**
     * When true, the image description shows the share_image_more text in place of the formatted
     * message.
     */
    public final boolean imageMoreEnabled;
    public final boolean videoMoreEnabled;
    /**
     * Receives 0 from the image button and 1 from the video button, through
     * ShareOptionClickListener.
     */
    public final Function1 shareAction;

    public ShareDialog(boolean finished, boolean imageMoreEnabled, boolean videoMoreEnabled, Function1 shareAction) {
        super(12);
        this.finished = finished;
        this.imageMoreEnabled = imageMoreEnabled;
        this.videoMoreEnabled = videoMoreEnabled;
        this.shareAction = shareAction;
    }

    /**
     * No-argument constructor used for fragment recreation: nothing is finished, there is no
     * "more" text, and ItemClickCallback.NUMBER_CLICK is the action. Because finished is false,
     * both share buttons start disabled.
     */
    public ShareDialog() {
        this(false, false, false, ItemClickCallback.NUMBER_CLICK);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.share_work_dialog, null, false);
        // id of the view being looked up, reported if it is missing from the layout
        int missingId = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
        if (description != null) {
            missingId = R.id.description_video;
            TextView descriptionVideo = (TextView) ViewBindings.findChildViewById(view, R.id.description_video);
            if (descriptionVideo != null) {
                missingId = R.id.image_item;
                // image_item, img_icon, video_icon and video_item are only checked for presence;
                // they are not kept in the binding.
                if ((MaterialCardView) ViewBindings.findChildViewById(view, R.id.image_item) != null) {
                    missingId = R.id.img_icon;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.img_icon) != null) {
                        missingId = R.id.share_btn;
                        TextView shareBtn = (TextView) ViewBindings.findChildViewById(view, R.id.share_btn);
                        if (shareBtn != null) {
                            missingId = R.id.share_video;
                            TextView shareVideo = (TextView) ViewBindings.findChildViewById(view, R.id.share_video);
                            if (shareVideo != null) {
                                missingId = R.id.tip_msg;
                                TextView tipMsg = (TextView) ViewBindings.findChildViewById(view, R.id.tip_msg);
                                if (tipMsg != null) {
                                    missingId = R.id.video_icon;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.video_icon) != null) {
                                        missingId = R.id.video_item;
                                        if ((MaterialCardView) ViewBindings.findChildViewById(view, R.id.video_item) != null) {
                                            // The root must be a LinearLayout, or this cast
                                            // throws.
                                            this.binding = new ShareBinding((LinearLayout) view, description, descriptionVideo, shareBtn, shareVideo, tipMsg);
                                            String msg = this.getString(R.string.share_msg_unfinish);
                                            // A finished work hides the tip and
                                            // switches to the finished message.
                                            if (this.finished) {
                                                ShareBinding current = this.binding;
                                                current.tipMsg.setVisibility(View.GONE);
                                                msg = this.getString(R.string.share_msg);
                                            }

                                            ShareBinding views = this.binding;
                                            String label = this.getString(R.string.image);
                                            // The same format string is filled twice, first with
                                            // the image label and 100 and below with the video
                                            // label and 200. A placeholder in msg that cannot take
                                            // a string first and a number second makes
                                            // String.format throw.
                                            Object[] imageText = new Object[]{label, 100};
                                            // Arrays.copyOf passes a copy of the same two
                                            // arguments, so the result matches passing imageText
                                            // directly.
                                            String formatted = String.format(msg, Arrays.copyOf(imageText, imageText.length));
                                            views.description.setText(formatted);
                                            views = this.binding;
                                            label = this.getString(R.string.video);
                                            Object[] videoText = new Object[]{label, 200};
                                            formatted = String.format(msg, Arrays.copyOf(videoText, videoText.length));
                                            views.descriptionVideo.setText(formatted);
                                            // Runs after the formatted text is set, so when the
                                            // flag is on it overwrites that message; the video
                                            // flag below does the same for the video text.
                                            if (this.imageMoreEnabled) {
                                               views = this.binding;
                                               label = this.getString(R.string.share_image_more);
                                               views.description.setText(label);
                                            }

                                            if (this.videoMoreEnabled) {
                                               views = this.binding;
                                               label = this.getString(R.string.share_video_more);
                                               views.descriptionVideo.setText(label);
                                            }

                                            // The ref lets the show listener reach the dialog,
                                            // which exists only once builder.create fills element.
                                            // The listener receives the holder rather than the
                                            // dialog and runs when the dialog is shown.
                                            Ref.ObjectRef alertDialog = new Ref.ObjectRef();
                                            AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
                                            views = this.binding;
                                            builder.setView(views.root);
                                            // Being cancelable, the dialog closes on back press
                                            // without calling shareAction.
                                            builder.setCancelable(true);
                                            builder.setPositiveButton(R.string.close, new DialogButtonListener(5));
                                            alertDialog.element = builder.create();
                                            Window window = ((AlertDialog) alertDialog.element).getWindow();
                                            WindowManager.LayoutParams ww = window.getAttributes();
                                            // This assigns rather than ORs, so FLAG_DIM_BEHIND
                                            // becomes the only window flag. The 0.9 dim amount
                                            // needs that flag.
                                            ww.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                            ww.dimAmount = 0.9F;
                                            Window sameWindow = ((AlertDialog) alertDialog.element).getWindow();
                                            sameWindow.setAttributes(ww);
                                            ((AlertDialog) alertDialog.element).setOnShowListener(new TypefaceShowListener(1, alertDialog));
                                            views = this.binding;
                                            // The listener passes 0 for this button and 1 for the
                                            // video button to shareAction, and then dismisses the
                                            // dialog.
                                            views.shareBtn.setOnClickListener(new ShareOptionClickListener(this, 0));
                                            views = this.binding;
                                            views.shareVideo.setOnClickListener(new ShareOptionClickListener(this, 1));
                                            views = this.binding;
                                            // Disabled buttons ignore taps, so while finished is
                                            // false only the close button does anything.
                                            views.shareBtn.setEnabled(this.finished);
                                            views = this.binding;
                                            views.shareVideo.setEnabled(this.finished);
                                            return (Dialog) alertDialog.element;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed; the message gives that view's full resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
