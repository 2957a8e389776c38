package upload;

import android.util.Log;

import androidx.annotation.NonNull;

import app.catalog.WorkRepository;
import app.catalog.WorkUploadAction;

import com.alrotia.crossstitch.model.Work;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Finishes WorkRepository.saveWork once a work's source picture is uploaded to
 * users/<uid>/images/<uuid>.png: WorkUploadAction stores that path as the work's networkSrcPic
 * and writes the work to the cloud. A failed upload leaves the work unsynced.
 */
public final class UploadCompleteListener implements OnCompleteListener {
    public final String userId;
    public final Work work;
    public final WorkRepository repository;

    public UploadCompleteListener(String userId, Work work, WorkRepository repository) {
        this.userId = userId;
        this.work = work;
        this.repository = repository;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        if (!task.isSuccessful()) {
            Log.w("Knitting", "upload of " + this.work.getPicPath() + " failed", task.getException());
            return;
        }
        // The same gs:// form as the built-in cloud pictures: Work.firebaseSrcPath() strips it.
        String picPath = "gs://users/" + this.userId + "/images/" + this.work.uuidOnFirebase() + ".png";
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new WorkUploadAction(this.repository, picPath, this.work, this.userId, null));
    }
}
