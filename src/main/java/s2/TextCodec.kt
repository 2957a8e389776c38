package s2

import android.util.Base64

/** Bytes of a work's grid data as text for the database and the cloud copy: Base64, one line. */
fun ByteArray.encodeToText(): String = Base64.encodeToString(this, Base64.NO_WRAP)

fun String.decodeToBytes(): ByteArray = Base64.decode(this, Base64.NO_WRAP)
