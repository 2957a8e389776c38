// Stand-in for Firebase's KTX entry point (no Google services behind it): the receiver of Firebase.database etc.
package com.google.firebase.ktx

object Firebase
