package app.db

/**
 * Grid flags stored in work rows: eight flags per byte, the first flag in the highest bit.
 * A BooleanArray of 10 flags packs into 2 bytes; unpacking gives 16 flags, the last 6 false.
 */
fun BooleanArray.toByteArray(): ByteArray {
    val bytes = ByteArray((size + 7) / 8)
    for (i in indices) {
        if (this[i]) {
            bytes[i / 8] = (bytes[i / 8].toInt() or (0x80 ushr (i % 8))).toByte()
        }
    }
    return bytes
}

fun ByteArray.toBooleanArray(): BooleanArray {
    val flags = BooleanArray(size * 8)
    for (i in flags.indices) {
        flags[i] = (this[i / 8].toInt() and (0x80 ushr (i % 8))) != 0
    }
    return flags
}
