// Stand-in for Firebase Authentication (no sign-in service here): remembers the user a sign-in stand-in or a test set.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** Null until someone calls setCurrentUser. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** For tests and the sign-in stand-in: makes user the signed-in user (null signs out). */
    public synchronized void setCurrentUser(FirebaseUser user) {
        currentUser = user;
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
