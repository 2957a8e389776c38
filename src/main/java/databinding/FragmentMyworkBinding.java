/*
 * Binds the my works tab by looking up its grid and empty-state views under the FrameLayout root;
 * getRoot returns that root, which is also mainView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.R;

/** fragment_mywork: the works grid and the view shown when there are none. */
public final class FragmentMyworkBinding {
    public final FrameLayout mainView;
    public final RecyclerView imgList;
    public final LinearLayout emptyView;
    public final TextView emptyText;

    /**
     * Private, so inflate is the only way to build one.
     */
    private FragmentMyworkBinding(FrameLayout root) {
        this.mainView = root;
        this.imgList = root.findViewById(R.id.imgList);
        this.emptyView = root.findViewById(R.id.emptyView);
        this.emptyText = root.findViewById(R.id.emptyText);
    }

    public FrameLayout getRoot() {
        return mainView;
    }

    public static FragmentMyworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The cast needs a FrameLayout: normally the layout root, but the parent itself when
        // attach is true and parent is not null, since inflate then returns the parent.
        return new FragmentMyworkBinding((FrameLayout) inflater.inflate(R.layout.fragment_mywork, parent, attach));
    }
}
