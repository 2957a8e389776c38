package app.sharing;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the invite text to one share target; ShareTargetQuery finds the target rows.
 */
public final class InviteTargets {
    private InviteTargets() {
    }

    /** Sends the text straight to the one app's activity, without a chooser. */
    public static void sendText(Context context, String text, String packageName, String className) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.setClassName(packageName, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
