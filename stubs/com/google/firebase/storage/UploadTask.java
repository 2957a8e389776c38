// Stand-in for Cloud Storage for Firebase's upload (not served here): copies the source into the object's local file.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private final StorageReference storage;

    /** file:// (or scheme-less) uris are read directly; others through the app's ContentResolver. */
    UploadTask(StorageReference storage, File file, Uri uri) {
        this.storage = storage;
        try (InputStream in = open(uri)) {
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("Cannot create " + parent);
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                file.delete();
                throw e;
            }
            finish(new TaskSnapshot(), null);
        } catch (IOException | RuntimeException e) {
            // The task fails with the caught IOException or RuntimeException itself, while the
            // real upload fails with a StorageException.
            finish(null, e);
        }
    }

    private static InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) return new FileInputStream(uri.getPath());
        InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri);
        if (in == null) throw new FileNotFoundException("Cannot open " + uri);
        return in;
    }

    @Override
    StorageReference getStorage() {
        return storage;
    }

    public class TaskSnapshot extends StorageTask<UploadTask.TaskSnapshot>.SnapshotBase {
        TaskSnapshot() {
            super(null);
        }
    }
}
