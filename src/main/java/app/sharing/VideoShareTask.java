package app.sharing;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.ShareVideoActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.permission.PermissionUtils;
import androidx.activity.result.ActivityResultLauncher;
import app.model.InviteData;
import kotlin.text.StringsKt;
import app.view.ViewExtensions;

/**
 * Coroutine that launches a share intent for the shared video.
 * <p>
 * Depending on the selected share target it can either open the
 * regular share sheet, store the clip directly to the gallery or
 * point the intent at a specific application installed on the device.
 */
public final class VideoShareTask extends SuspendLambda implements Function2<Object, Object, Object> {

    // activity that hosts the video preview
    public final ShareVideoActivity activity;

    // share option chosen by the user
    public final InviteData shareItem;

    /**
     * shareItem.target is "album", "more", or a package name to send to directly.
     */
    public VideoShareTask(ShareVideoActivity activity, InviteData shareItem, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.shareItem = shareItem;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new VideoShareTask(activity, shareItem, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VideoShareTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Uri mFileUrl;
        kotlin.ResultKt.throwOnFailure(result);
        // determine the uri from the video path format
        if (Build.VERSION.SDK_INT >= 24) {
            String videoPath = activity.videoPath;
            // videoPath must be set. A null path throws here.
            Intrinsics.checkNotNull(videoPath);
            if (StringsKt.startsWith(videoPath, "file://", false)) {
                // need to convert the path to a content uri using a file provider
                String authority = activity.getResources().getString(R.string.authorities);
                String currentVideoPath = activity.videoPath;
                Intrinsics.checkNotNull(currentVideoPath);
                String filePath = currentVideoPath.substring(7);
                Intrinsics.checkNotNullExpressionValue(filePath, "substring(...)");
                mFileUrl = FileProvider.getUriForFile(activity, authority, new File(filePath));
                Log.d("Knitting", "=======" + mFileUrl);
                Intrinsics.checkNotNull(mFileUrl);
            } else {
                mFileUrl = Uri.parse(activity.videoPath);
                Intrinsics.checkNotNullExpressionValue(mFileUrl, "parse(...)");
            }
        } else {
            mFileUrl = Uri.parse(activity.videoPath);
            Intrinsics.checkNotNullExpressionValue(mFileUrl, "parse(...)");
        }
        // handle special actions depending on the selected share target
        InviteData shareItemInfo = shareItem;
        // equals throws NullPointerException if the share item has no target.
        if (shareItemInfo.target.equals("album")) {
            // saving to the device gallery requires storage permission on older devices
            // From API 29, saving needs no storage permission, so it runs directly.
            if (Build.VERSION.SDK_INT >= 29) {
                activity.saveToGallery();
            } else {
                /*
                 * On Android 9 and below we need the WRITE_EXTERNAL_STORAGE permission.
                 */
                if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    // This branch is reached when the permission is already granted.
                    activity.saveToGallery();
                } else if (Build.VERSION.SDK_INT >= 23 && PermissionUtils.shouldShowRationale(activity)) {
                    // The rationale is only considered from API 23, where runtime permissions
                    // exist.
                    String title = activity.getString(R.string.permission_request);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    String rationale = activity.getString(R.string.save_video_explanation);
                    Intrinsics.checkNotNullExpressionValue(rationale, "getString(...)");
                    kotlin.jvm.functions.Function0 callback = () -> {
                        activity.resultLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                        return Unit.INSTANCE;
                    };
                    ViewExtensions.showPermissionDialog(activity, title, rationale, callback);
                } else {
                    // Without a rationale, the permission request is launched directly. An
                    // uninitialized launcher throws naming "requestPermissionLauncher".
                    ActivityResultLauncher launcher = activity.resultLauncher;
                    if (launcher != null) {
                        launcher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("requestPermissionLauncher");
                        throw null;
                    }
                }
            }
        } else if (shareItemInfo.target.equals("more")) {
            // send the video to an external application using the system share sheet
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", mFileUrl);
            intent.setType("video/*");
            activity.startActivity(Intent.createChooser(intent, "Share to :"));
            // The reward is marked pending only if it has not been given yet. This happens once
            // the chooser starts, not when sharing finishes.
            if (!activity.rewardGiven) {
                activity.getViewModel().shareClicked = true;
            }
        } else {
            // share to a specific application by targeting its package name
            String targetPackage = shareItemInfo.target;
            String className = shareItemInfo.className;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", mFileUrl);
            intent.setType("video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // setPackage limits the chooser to that app, and a className pins the exact activity.
            intent.setPackage(targetPackage);
            if (className != null)
                intent.setComponent(new ComponentName(targetPackage, className));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(intent, "Share to :"));
            if (!activity.rewardGiven) {
                activity.getViewModel().shareClicked = true;
            }
        }
        return Unit.INSTANCE;
    }
}
