/*
 * Dispatches one callback argument by switchId to one of three bodies, using four captured values
 * whose types depend on the id. Case 0 sets a flag and forwards the argument to the owner, and
 * case 1 wraps a DataSnapshot in a SnapshotMergeJob. The default refreshes a MultiTypeAdapter with
 * a new work list. Every branch returns xd.a0_2.a.
 */
package app.ui2;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.alrotia.crossstitch.ui.mywork.MyWorkFragment;

import java.io.Serializable;
import java.util.List;

import app.home.ui.MultiTypeAdapter;
import app.ui2.f0_2;
import app.ui2.k_2;
import app.ui2.w_2;
import app.catalog.CloudStateRepository;
import app.catalog.SnapshotMergeJob;
import app.ui.ItemClickHandler;
import works.BaseWorkFragment;
import works.WorkListCallback;

// Merged one-argument lambda; switchId selects which body runs.
public final class ListenerLambda extends ke.j_2 implements je.l_2 {

    public final int switchId;
    public final Serializable state;
    public final Object owner;
    public final Object view;
    public final Object extra;

    /**
     * switchId is the last parameter here; any value other than 0 or 1 selects the default body.
     */
    public ListenerLambda(Serializable state, Object owner, Object view, Object extra, int switchId) {
        super(1);
        this.switchId = switchId;
        this.state = state;
        this.owner = owner;
        this.view = view;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.switchId) {
            case 0: {
                k_2 navEntry = (k_2) arg;
                ud.b_2.E(navEntry, "it");
                final ke.m_2 didSuperNavigate = (ke.m_2) this.state;
                // The flag in state is set before the call on owner, so it is already true while
                // that call runs.
                didSuperNavigate.b = true;
                ((w_2) this.owner).a((f0_2) this.view, (Bundle) this.extra, navEntry, yd.p_2.b);
                return xd.a0_2.a;
            }
            case 1: {
                DataSnapshot snapshot = (DataSnapshot) arg;
                // Builds a SnapshotMergeJob from the snapshot and the four captured values in
                // constructor order, and passes it to lb.a_2.z0 together with te.a1_2.b, te.n0_2.b
                // and 2.
                lb.a_2.z0(te.a1_2.b, te.n0_2.b, new SnapshotMergeJob(
                        snapshot,
                        (ke.q_2) this.state,
                        (CloudStateRepository) this.owner,
                        (String) this.view,
                        (je.a_2) this.extra,
                        null), 2);
                return xd.a0_2.a;
            }
            default: {
                // The adapter gets the list first, then new callbacks built around that same list,
                // so the callbacks refer to the list just passed in.
                List workList = (List) arg;
                ((MultiTypeAdapter) this.owner).c(workList);
                ((MultiTypeAdapter) this.owner).primary = new
                        WorkListCallback((ke.m_2) this.state, (RecyclerView) this.view, workList);
                ((MultiTypeAdapter) this.owner).secondary = new ItemClickHandler((BaseWorkFragment) this.extra, 1);
                return xd.a0_2.a;
            }
        }
    }

    /**
     * Fixes switchId at 2, which reaches the default body, and maps adapter, flag, recycler view
     * and fragment onto owner, state, view and extra.
     */
    public ListenerLambda(MultiTypeAdapter adapter, ke.m_2 flag, RecyclerView recyclerView, MyWorkFragment fragment) {
        super(1);
        this.switchId = 2;
        this.owner = adapter;
        this.state = flag;
        this.view = recyclerView;
        this.extra = fragment;
    }
}
