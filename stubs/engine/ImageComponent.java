// Stand-in for the Mojito image viewer's image-loader interface (the viewer is not served here):
// the members its one implementation, app.image.ImageFileLoader, and that loader's targets use.
package engine;

import android.net.Uri;

import java.io.File;

public interface ImageComponent {
    /** Loads the image at uri for the viewer page saveIndex; onlyCache fails unless it is cached. */
    void load(int saveIndex, Uri uri, boolean onlyCache, Callback callback);

    /** What the viewer hears of one download. */
    interface Callback {
        void onStart();

        void onProgress(int progress);

        void onSuccess(File image);

        void onError(Exception error);
    }
}
