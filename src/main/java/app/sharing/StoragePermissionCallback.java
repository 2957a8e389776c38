/*
 * Takes the boolean result of a storage permission request for the two share screens. kind 0 casts
 * target to ShareActivity, and any other kind casts it to ShareVideoActivity. Both branches then
 * do the same thing: save to the gallery if permission was granted, or show the
 * permission_explanation toast if it was refused.
 */
package app.sharing;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.ShareActivity;
import com.alrotia.crossstitch.activity.ShareVideoActivity;

/**
 * The storage permission answer of the share screens (CallbackRouter kinds 0 and 1): granted saves
 * to the gallery, refused only shows a short toast.
 */
public final class StoragePermissionCallback implements ActivityResultCallback<Boolean> {
    /**
     * Has to match the class of target, or the cast in onActivityResult throws.
     */
    public final int kind;
    public final Object target;

    public StoragePermissionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Boolean result) {
        switch (kind) {
            case 0: {
                ShareActivity shareActivity = (ShareActivity) target;
                // Unboxing the Boolean requires result to be non-null.
                if (result) {
                    shareActivity.saveToGallery();
                } else {
                    Toast.makeText(shareActivity, R.string.permission_explanation, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                ShareVideoActivity shareVideoActivity = (ShareVideoActivity) target;
                if (result) {
                    shareVideoActivity.saveToGallery();
                } else {
                    Toast.makeText(shareVideoActivity, R.string.permission_explanation, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
