// Stand-in for Cloud Storage for Firebase (not served here): objects are files under a local folder,
// and the objects the catalogue names (the game server's pictures) are placeholders in seed/.
package com.google.firebase.storage;

import java.io.File;
import java.io.InputStream;

/**
 * An object at gs://bucket/some/path is the file localRoot/bucket/some/path, where localRoot is
 * java.io.tmpdir/firebase-storage unless a test sets another folder. An object with no such file is
 * read from the seed folder next to this class (stubs/com/google/firebase/storage/seed/, on the
 * class path), which holds one solid-colour placeholder for each gs:// picture of the catalogue.
 */
public class FirebaseStorage {
    /** The bucket used when none is configured (there is no google-services.json here). */
    static final String DEFAULT_BUCKET = "default";

    private static FirebaseStorage instance;
    private static File localRoot = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");

    private final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage(DEFAULT_BUCKET);
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** For tests: the folder holding one sub-folder per bucket. */
    public static synchronized File getLocalRoot() {
        return localRoot;
    }

    /** For tests: moves storage to another folder (files already written stay where they were). */
    public static synchronized void setLocalRoot(File folder) {
        localRoot = folder;
    }

    String getBucket() {
        return bucket;
    }

    File fileFor(String path) {
        return new File(new File(getLocalRoot(), bucket), path);
    }

    /** The seed copy of the object at path, or null when the seed has none. */
    InputStream seedFor(String path) {
        return FirebaseStorage.class.getResourceAsStream("seed/" + path);
    }
}
