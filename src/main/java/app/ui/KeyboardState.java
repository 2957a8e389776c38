/*
 * Mutable holder of seven fields with value equality. equals, hashCode and toString all cover the
 * same seven fields, in the order color, wordIdx, isSelected, isFinished, isProtected, isPainting,
 * textureId. Since hashCode changes with any field, changing an instance while it is a key in a
 * hash set or map leaves it in the wrong bucket.
 */
package app.ui;


public final class KeyboardState {
    public int color;
    public boolean isFinished;
    public boolean isPainting;
    public boolean isProtected;
    public boolean isSelected;
    public int textureId;
    public int wordIdx;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardState)) {
            return false;
        }
        KeyboardState keyboardState = (KeyboardState) obj;
        if (this.color != keyboardState.color || this.wordIdx != keyboardState.wordIdx || this.isSelected != keyboardState.isSelected || this.isFinished != keyboardState.isFinished || this.isProtected != keyboardState.isProtected || this.isPainting != keyboardState.isPainting || this.textureId != keyboardState.textureId) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field, counting booleans as 1231 or 1237,
        // and wraps on overflow; for example, color 1 and wordIdx 2 give 33 before the flags are
        // added.
        return (((((((((((this.color * 31) + this.wordIdx) * 31) + (this.isSelected ? 1231 : 1237)) * 31) + (this.isFinished ? 1231 : 1237)) * 31) + (this.isProtected ? 1231 : 1237)) * 31) + (this.isPainting ? 1231 : 1237)) * 31) + this.textureId;
    }

    public final String toString() {
        // The text starts with "Keyboard(" rather than the class name.
        StringBuilder sb = new StringBuilder("Keyboard(color=");
        sb.append(this.color);
        sb.append(", wordIdx=");
        sb.append(this.wordIdx);
        sb.append(", isSelected=");
        sb.append(this.isSelected);
        sb.append(", isFinished=");
        sb.append(this.isFinished);
        sb.append(", isProtected=");
        sb.append(this.isProtected);
        sb.append(", isPainting=");
        sb.append(this.isPainting);
        sb.append(", textureId=");
        sb.append(this.textureId);
        sb.append(")");
        return sb.toString();
    }
}
