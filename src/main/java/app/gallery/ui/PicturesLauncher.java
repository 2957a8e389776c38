package app.gallery.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;

/**
 * The picker or camera result of the user pictures screen (the body of CallbackRouter kind 7):
 * on RESULT_OK the chosen picture (or the camera's file at pendingUri) is cropped to at most
 * 800x800 into a new file in the app's files directory; the crop answers the fragment with
 * request code 69.
 */
public final class PicturesLauncher implements ActivityResultCallback<ActivityResult> {
    public final UserPicturesFragmentHolder holder;
    /** Where the camera writes its picture; a picked picture comes back as the result's data. */
    public Uri pendingUri;

    public PicturesLauncher(UserPicturesFragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onActivityResult(ActivityResult ret) {
        Intent data = ret.getData();
        // This value is only logged. The URI actually used is chosen below, after the
        // result code is checked.
        Uri dataUri = data != null ? data.getData() : null;
        Uri uri = pendingUri;
        Log.d("Knitting", dataUri + "===========registerForActivityResult=========" + uri);
        int resultCode = ret.getResultCode();
        // Only Activity.RESULT_OK leads to cropping. A returned data URI takes
        // priority; with no Intent, or an Intent without data, pendingUri is used instead.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri returnedUri = data.getData();
                uri = returnedUri == null ? pendingUri : returnedUri;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNull(uri);
            Fragment fragment = holder.fragment;
            // The name is the current time in milliseconds, e.g. 1700000000000.jpg, so
            // each crop gets a new file in the app's private files directory.
            Uri fragmentDestUri = Uri.fromFile(new File(fragment.requireContext().getFilesDir(), System.currentTimeMillis() + ".jpg"));

            Intent fragmentIntent = new Intent();
            Bundle fragmentOptions = new Bundle();

            fragmentOptions.putParcelable("Cross_Stitch.InputUri", uri);
            fragmentOptions.putParcelable("Cross_Stitch.OutputUri", fragmentDestUri);
            fragmentOptions.putInt("Cross_Stitch.MaxSizeX", 800);
            fragmentOptions.putInt("Cross_Stitch.MaxSizeY", 800);

            fragmentIntent.setClass(fragment.requireContext(), UCropActivity.class);
            fragmentIntent.putExtras(fragmentOptions);

            // The crop result comes back to the fragment's onActivityResult with request
            // code 69, so the handler there must check the same number.
            fragment.startActivityForResult(fragmentIntent, 69);
        }
    }
}
