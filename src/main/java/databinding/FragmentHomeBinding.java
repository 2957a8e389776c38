/*
 * Binds the home tab: PlainBinding receives the root first, then the feed list, the sign-in
 * animation and its hint are looked up under it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import com.alrotia.crossstitch.R;

import app.databinding.PlainBinding;

/** fragment_home: the home tab's list of feed rows, and the daily sign-in entry over it. */
public class FragmentHomeBinding extends PlainBinding {
    public final RecyclerView categoryList;
    public final LottieAnimationView signLottie;
    public final TextView signHint;

    public FragmentHomeBinding(View root) {
        super(root);
        this.categoryList = root.findViewById(R.id.category_list);
        this.signLottie = root.findViewById(R.id.sign_lottie);
        this.signHint = root.findViewById(R.id.sign_hint);
    }

    /**
     * With attachToParent true and a non-null parent, LayoutInflater returns the parent, so the
     * lookups then search the parent's whole tree.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }
}
