package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.R;

import app.databinding.PlainBinding;

/** fragment_home: the home tab's list of feed rows. */
public class FragmentHomeBinding extends PlainBinding {
    public final RecyclerView categoryList;

    public FragmentHomeBinding(View root) {
        super(root);
        this.categoryList = root.findViewById(R.id.category_list);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }
}
