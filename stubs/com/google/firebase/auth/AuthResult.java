// Stand-in for Firebase Authentication's sign-in result (no sign-in service here).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
