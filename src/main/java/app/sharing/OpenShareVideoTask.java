package app.sharing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.alrotia.crossstitch.activity.PreviewActivity;
import com.alrotia.crossstitch.activity.ShareVideoActivity;

import java.io.File;

/**
 * Coroutine body that hands a finished video from PreviewActivity over to ShareVideoActivity.
 */
public final class OpenShareVideoTask extends de.i_2 implements je.p_2 {
    public final PreviewActivity activity;
    public final ProgressDialog progressDialog;
    public final File videoFile;

    public OpenShareVideoTask(ProgressDialog progressDialog, PreviewActivity previewActivity, File file, be.g_2 continuation) {
        super(2, continuation);
        this.progressDialog = progressDialog;
        this.activity = previewActivity;
        this.videoFile = file;
    }

    @Override
    public final be.g_2 create(Object value, be.g_2 continuation) {
        OpenShareVideoTask openShareVideoTask = new OpenShareVideoTask(this.progressDialog, this.activity, this.videoFile, continuation);
        return openShareVideoTask;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        OpenShareVideoTask openShareVideoTask = (OpenShareVideoTask)this.create(scope, (be.g_2)continuation);
        xd.a0_2 unit = xd.a0_2.a;
        openShareVideoTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
        k4.a_2.X(result);
        // Dismissed first so the dialog is not still showing over the preview when the share
        // screen opens.
        this.progressDialog.dismiss();
        Intent intent = new Intent(this.activity, ShareVideoActivity.class);
        // "wid" and "videoPath" are the extra keys the receiver reads. Renaming one side breaks
        // the hand-off.
        intent.putExtra("wid", this.activity.widgetId);
        intent.putExtra("videoPath", Uri.fromFile(this.videoFile).toString());
        this.activity.startActivity(intent);
        return xd.a0_2.a;
    }
}
