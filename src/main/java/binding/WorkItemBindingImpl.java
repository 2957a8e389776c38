/*
 * Concrete WorkItemBinding made by WorkItemBinding.inflate; it adds nothing.
 */
package binding;

import android.view.View;

public class WorkItemBindingImpl extends WorkItemBinding {
    public WorkItemBindingImpl(View root) {
        super(root);
    }
}
