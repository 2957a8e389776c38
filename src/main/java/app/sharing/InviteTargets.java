package app.sharing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.model.InviteData;

import java.util.ArrayList;
import java.util.List;

/**
 * The invite screen's share targets: the apps that take an intent, one row each, and sending the
 * invite text to one of them. (R8 had put these in a library class, as o_2.A and o_2.L.)
 */
public final class InviteTargets {
    private InviteTargets() {
    }

    /** One row per activity that takes the intent, in the package manager's order. */
    public static List<InviteData> query(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<InviteData> rows = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            InviteData row = new InviteData();
            row.drawable = info.loadIcon(packageManager);
            row.label = info.loadLabel(packageManager);
            row.target = info.activityInfo.packageName;
            row.className = info.activityInfo.name;
            rows.add(row);
        }
        return rows;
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
