// Stand-in for a Firebase Authentication credential (no sign-in service here): only the type is used.
package com.google.firebase.auth;

public abstract class AuthCredential {
    protected AuthCredential() {}
}
