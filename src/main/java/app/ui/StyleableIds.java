/*
 * Holds three public int arrays of attribute resource ids written as literal numbers, with no
 * other state or behavior.
 */
package app.ui;

// Styleable attribute id arrays.
public abstract class StyleableIds {
    public static final int[] singleAttr = {2130969043};
    public static final int[] attrGroup = {2130969011, 2130969109, 2130969620, 2130969621, 2130969622};
    public static final int[] textAppearanceAttrs = {16842804, 16842901, 16842903, 16842904, 16842927, 16843087, 16843105, 16843106,
            16843107, 16843108, 2130969936, 2130969937, 2130969938, 2130969939};
}
