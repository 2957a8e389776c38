// Stand-in for Firebase Realtime Database's type token (not served here): subclass it to name the type to convert to.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
