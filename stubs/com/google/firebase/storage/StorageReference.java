// Stand-in for a Cloud Storage for Firebase reference (not served here): names a file under the local storage folder.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** pathString may hold several names separated by '/'; extra slashes are dropped. */
    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) throw new IllegalArgumentException("childName cannot be null or empty");
        StringBuilder out = new StringBuilder(path);
        for (String name : pathString.split("/")) {
            if (name.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(name);
        }
        return new StorageReference(storage, out.toString());
    }

    /** The path inside the bucket, starting with '/'. */
    public String getPath() {
        return "/" + path;
    }

    /**
     * Opens the object's file, else its seed copy; the task fails with FileNotFoundException when
     * there is no such object.
     */
    public StreamDownloadTask getStream() {
        File file = storage.fileFor(path);
        return new StreamDownloadTask(this, file, file.isFile() ? null : storage.seedFor(path));
    }

    /** Copies the file or content at uri to this object's file. */
    public UploadTask putFile(Uri uri) {
        if (uri == null) throw new IllegalArgumentException("uri cannot be null");
        return new UploadTask(this, storage.fileFor(path), uri);
    }

    @Override
    public String toString() {
        return "gs://" + storage.getBucket() + "/" + path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
