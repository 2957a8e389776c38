/*
 * Coroutine step that closes the progress dialog and opens ShareVideoActivity for a finished
 * video, passing the preview's work id and the video file's location as intent extras. The dialog,
 * activity and file are captured at construction and copied into each new instance by create.
 */
package app.sharing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.alrotia.crossstitch.activity.PreviewActivity;
import com.alrotia.crossstitch.activity.ShareVideoActivity;

import java.io.File;

public final class OpenShareVideoTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PreviewActivity activity;
    public final ProgressDialog progressDialog;
    public final File videoFile;

    public OpenShareVideoTask(ProgressDialog progressDialog, PreviewActivity previewActivity, File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.progressDialog = progressDialog;
        this.activity = previewActivity;
        this.videoFile = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        OpenShareVideoTask openShareVideoTask = new OpenShareVideoTask(this.progressDialog, this.activity, this.videoFile, continuation);
        return openShareVideoTask;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        OpenShareVideoTask openShareVideoTask = (OpenShareVideoTask)this.create(scope, (kotlin.coroutines.Continuation)continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        openShareVideoTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The dialog is dismissed before the next screen starts, so it is not left showing over
        // the preview.
        this.progressDialog.dismiss();
        Intent intent = new Intent(this.activity, ShareVideoActivity.class);
        intent.putExtra("wid", this.activity.workId);
        intent.putExtra("videoPath", Uri.fromFile(this.videoFile).toString());
        this.activity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
