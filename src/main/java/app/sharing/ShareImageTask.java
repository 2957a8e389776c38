/*
 * Shares or saves the image file held by a ShareActivity, choosing the route from the InviteData
 * target. "album" saves to the gallery, asking for storage permission first where needed; "more"
 * opens a generic send chooser; any other value is treated as a package name for a targeted share.
 * The task runs as a coroutine block: create binds a fresh task to the same activity and request,
 * and invoke runs it once and always returns Unit. Nothing happens when the activity has no share
 * file.
 */
package app.sharing;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.ShareActivity;

import java.io.File;

import app.model.InviteData;
import app.permission.PermissionUtils;
import app.view.ViewExtensions;

public final class ShareImageTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ShareActivity activity;
    public final InviteData request;

    public ShareImageTask(ShareActivity shareActivity, InviteData inviteData, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = shareActivity;
        this.request = inviteData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShareImageTask(this.activity, this.request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShareImageTask shareImageTask = (ShareImageTask) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        shareImageTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ShareActivity shareActivity = this.activity;
        File shareFile = shareActivity.shareFile;
        Uri imageUri;
        if (shareFile == null) {
            imageUri = null;
        } else if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this.activity, shareActivity.getResources().getString(R.string.authorities), this.activity.shareFile);
            Log.d("Knitting", "=======" + imageUri);
        } else {
            imageUri = Uri.fromFile(shareFile);
        }
        // A null URI arises only when there is no share file, and then the task ends without doing
        // anything.
        if (imageUri != null) {
            final InviteData inviteData = this.request;
            if (inviteData.target.equals("album")) {
                // From API 29 the image is saved to the gallery without checking the write-storage
                // permission, which is also what happens when that permission is already granted.
                if (Build.VERSION.SDK_INT >= 29) {
                    this.activity.saveToGallery();
                } else if (androidx.core.content.ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    this.activity.saveToGallery();
                } else if (Build.VERSION.SDK_INT < 23 || !PermissionUtils.shouldShowRationale(this.activity)) {
                    androidx.activity.result.ActivityResultLauncher activityResultLauncher = this.activity.requestPermissionLauncher;
                    if (activityResultLauncher != null) {
                        activityResultLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                        return kotlin.Unit.INSTANCE;
                    }
                    // The launcher must be registered before this task runs; if it is null, this
                    // path never returns normally.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("requestPermissionLauncher");
                    throw null;
                } else {
                    String title = this.activity.getString(R.string.permission_request);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    String explanation = this.activity.getString(R.string.save_picture_explanation);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(explanation, "getString(...)");
                    final ShareActivity shareActivity2 = this.activity;
                    ViewExtensions.showPermissionDialog(shareActivity2, title, explanation, () -> {
                        shareActivity2.requestPermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                        return kotlin.Unit.INSTANCE;
                    });
                }
            } else if (inviteData.target.equals("more")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.STREAM", imageUri);
                intent.setType("image/*");
                this.activity.startActivity(Intent.createChooser(intent, "Share to :"));
                // shareClicked is set only while no reward has been given, so a share made after
                // the reward leaves the view model unchanged.
                if (!this.activity.rewardGiven) {
                    this.activity.getViewModel().shareClicked = true;
                }
            } else {
                // Here target holds a package name and className an optional activity class inside
                // it; when className is null, only the package limits which app receives the
                // intent.
                String targetPackage = inviteData.target;
                String className = inviteData.className;
                String chooserTitle = "Share to :";
                String sendAction = "android.intent.action.SEND";
                String streamExtra = "android.intent.extra.STREAM";
                Intent targetIntent = new Intent();
                targetIntent.setAction(sendAction);
                targetIntent.putExtra(streamExtra, imageUri);
                targetIntent.setType("image/*");
                targetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                targetIntent.setPackage(targetPackage);
                // Setting a component makes the intent explicit, so only that one activity in the
                // package is offered.
                if (className != null) {
                    targetIntent.setComponent(new ComponentName(targetPackage, className));
                }
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(Intent.createChooser(targetIntent, chooserTitle));
                if (!this.activity.rewardGiven) {
                    this.activity.getViewModel().shareClicked = true;
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
