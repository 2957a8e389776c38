/*
 * Binds the imported pictures screen by finding its grid, empty text and import button under the
 * LinearLayout root that getRoot returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.R;

/** fragment_local_pics: the imported pictures grid, its empty view and the import button. */
public final class UserPicturesBinding {
    public final LinearLayout root;
    public final RecyclerView list;
    public final TextView emptyView;
    public final Button button;

    /**
     * Private, so inflate is the only way to build one.
     */
    private UserPicturesBinding(LinearLayout root) {
        this.root = root;
        this.list = root.findViewById(R.id.list);
        this.emptyView = root.findViewById(R.id.emptyView);
        this.button = root.findViewById(R.id.button);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static UserPicturesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The cast needs a LinearLayout: the layout root, or the parent itself when attach is true
        // with a non-null parent, since inflate then returns the parent and the lookups search
        // under it.
        return new UserPicturesBinding((LinearLayout) inflater.inflate(R.layout.fragment_local_pics, parent, attach));
    }
}
