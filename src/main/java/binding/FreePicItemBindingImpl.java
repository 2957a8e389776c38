/*
 * Concrete FreePicItemBinding that only passes its root view to the superclass.
 */
package binding;

import android.view.View;

public class FreePicItemBindingImpl extends FreePicItemBinding {
    public FreePicItemBindingImpl(View root) {
        super(root);
    }
}
