/*
 * Holds a selected color index, three parallel boolean flag arrays and a texture id as one mutable
 * value. Two states are equal only when every scalar and every array element matches. Because the
 * arrays are mutable, changing an element after the state is placed in a hashed collection changes
 * its hash code.
 */
package sb

data class ColorIdxState(
    @JvmField var selectedColorIdx: Int,
    @JvmField var finishColorIdxs: BooleanArray,
    @JvmField var protectColorIdxs: BooleanArray,
    @JvmField var paintingColorIdxs: BooleanArray,
    @JvmField var textureId: Int
) {
    // Arrays are compared, hashed and printed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance never equals a plain ColorIdxState, even with identical contents.
        if (javaClass != other?.javaClass) return false

        other as ColorIdxState

        if (selectedColorIdx != other.selectedColorIdx) return false
        if (!finishColorIdxs.contentEquals(other.finishColorIdxs)) return false
        if (!protectColorIdxs.contentEquals(other.protectColorIdxs)) return false
        if (!paintingColorIdxs.contentEquals(other.paintingColorIdxs)) return false
        return textureId == other.textureId
    }

    override fun hashCode(): Int {
        var result = selectedColorIdx
        // Fields are combined in the order equals checks them, so equal states always produce
        // equal hashes.
        result = 31 * result + finishColorIdxs.contentHashCode()
        result = 31 * result + protectColorIdxs.contentHashCode()
        result = 31 * result + paintingColorIdxs.contentHashCode()
        result = 31 * result + textureId
        return result
    }

    override fun toString(): String =
        "ColorIdxState(selectedColorIdx=$selectedColorIdx, finishColorIdxs=${finishColorIdxs.contentToString()}, " +
            "protectColorIdxs=${protectColorIdxs.contentToString()}, paintingColorIdxs=${paintingColorIdxs.contentToString()}, " +
            "textureId=$textureId)"
}
