/*
 * Continuation object for PreviewActivity.runPreviewSequence: it keeps the resume result and
 * label, and when resumed it hands itself back to that method so the sequence carries on.
 */
package app.sharing;

import com.alrotia.crossstitch.activity.PreviewActivity;

public final class PreviewContinuation extends de.c_2 {
    public final PreviewActivity activity;
    public PreviewActivity currentActivity;
    public Object result;
    public int label;

    public PreviewContinuation(PreviewActivity previewActivity, be.g_2 continuation) {
        super(continuation);
        this.activity = previewActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the high bit so the resumed suspend method reuses this continuation
        this.label |= Integer.MIN_VALUE;
        return this.activity.runPreviewSequence(this);
    }
}
