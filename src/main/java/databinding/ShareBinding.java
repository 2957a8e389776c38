/*
 * Holds the share dialog's views as public final fields; the caller looks each one up and passes
 * it in, and nothing changes afterwards.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of share_work_dialog (ShareDialog). */
public final class ShareBinding {
    public final LinearLayout root;
    public final TextView description;
    public final TextView descriptionVideo;
    public final TextView shareBtn;
    public final TextView shareVideo;
    public final TextView tipMsg;

    /**
     * Five of the six parameters are TextView, so two swapped arguments compile but bind the wrong
     * text.
     */
    public ShareBinding(LinearLayout root, TextView description, TextView descriptionVideo, TextView shareBtn,
            TextView shareVideo, TextView tipMsg) {
        this.root = root;
        this.description = description;
        this.descriptionVideo = descriptionVideo;
        this.shareBtn = shareBtn;
        this.shareVideo = shareVideo;
        this.tipMsg = tipMsg;
    }
}
