/*
 * Keeps image picker state: a weak application-context reference, an images LiveData seeded at
 * construction and a selectedImages LiveData that is assigned from outside. loadImages starts a
 * LoadImagesJob media-store query only while the context can still be reached.
 */
package app.picker;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import te.n0_2;

public final class ImagePickerViewModel extends AndroidViewModel {
    public final WeakReference contextRef;
    public hc.i_2 config;
    public final MutableLiveData images;
    public te.g1_2 loadJob;
    public MutableLiveData selectedImages;

    public ImagePickerViewModel(Application application) {
        super(application);
        ud.b_2.E(application, "application");
        this.contextRef = new WeakReference(application.getApplicationContext());
        MutableLiveData mutableLiveData = new MutableLiveData(new hc.j_2(hc.b_2.a, new ArrayList()));
        this.images = mutableLiveData;
    }

    public static final Object loadImages(ImagePickerViewModel imagePickerViewModel, be.g_2 continuation) {
        // If the context has already been collected, the query cannot run, so an empty list is
        // returned without suspending.
        if (imagePickerViewModel.contextRef.get() == null) {
            return new ArrayList();
        }
        return lb.a_2.X0(n0_2.b, new LoadImagesJob(imagePickerViewModel, null), continuation);
    }

    public final MutableLiveData getSelectedImages() {
        MutableLiveData mutableLiveData = this.selectedImages;
        if (mutableLiveData != null) {
            return mutableLiveData;
        }
        // The constructor does not set selectedImages, so a call made before it is assigned never
        // returns normally.
        ud.b_2.C0("selectedImages");
        throw null;
    }
}
