// Stand-in for Cloud Storage for Firebase's stream download (not served here): opens the object's local file or seed copy.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class StreamDownloadTask extends StorageTask<StreamDownloadTask.TaskSnapshot> {
    private final StorageReference storage;

    /** seed is the object's seed copy when it has no file, else null. */
    StreamDownloadTask(StorageReference storage, File file, InputStream seed) {
        this.storage = storage;
        try {
            if (seed == null && !file.isFile()) throw new FileNotFoundException("Object does not exist at location " + storage);
            finish(new TaskSnapshot(seed != null ? seed : new FileInputStream(file)), null);
        } catch (FileNotFoundException e) {
            finish(null, e);
        }
    }

    @Override
    StorageReference getStorage() {
        return storage;
    }

    public class TaskSnapshot extends StorageTask<StreamDownloadTask.TaskSnapshot>.SnapshotBase {
        private final InputStream stream;

        TaskSnapshot(InputStream stream) {
            super(null);
            this.stream = stream;
        }

        /** The object's bytes; the caller closes it. */
        public InputStream getStream() {
            return stream;
        }
    }
}
