// Stand-in for a Firebase Authentication user (no sign-in service here): a plain record of uid, name, photo and email.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final Uri photoUrl;
    private final String email;

    public FirebaseUser(String uid, String displayName, Uri photoUrl, String email) {
        if (uid == null || uid.isEmpty()) throw new IllegalArgumentException("uid must not be empty");
        this.uid = uid;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getEmail() {
        return email;
    }

    /** There is no account server to merge with, so linking just succeeds for this same user. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        if (credential == null) throw new NullPointerException("credential");
        FirebaseUser user = this;
        return Tasks.<AuthResult>forResult(() -> user);
    }

    @Override
    public String toString() {
        return "FirebaseUser(" + uid + ", " + displayName + ")";
    }
}
