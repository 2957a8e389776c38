/*
 * Concrete GroupItemBinding made by GroupItemBinding.inflate; it adds nothing.
 */
package binding;

import android.view.View;

public class GroupItemBindingImpl extends GroupItemBinding {
    public GroupItemBindingImpl(View root) {
        super(root);
    }
}
