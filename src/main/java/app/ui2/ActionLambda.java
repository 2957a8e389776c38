package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.h1_2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.alrotia.crossstitch.HomeActivity;
import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.MainViewModel;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.PreviewActivity;
import com.alrotia.crossstitch.activity.ShareActivity;
import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.ui.gallery.UserPicturesFragment;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import account.UserProfile;
import databinding.UserPicturesBinding;
import app.gallery.ui.GalleryAdapter;
import app.gallery.ui.PicturePopupLauncher;
import app.ui2.b_2;
import app.ui2.d_2;
import app.ui2.f0_2;
import app.ui2.h0_2;
import app.ui2.m0_2;
import app.ui2.w_2;
import app.ui2.z0_2;
import app.catalog.WorkRepository;
import app.catalog.WorkSyncAction;
import te.g1_2;
import app.ui.LoginRewardJob;
import app.ui.UserSyncJob;

// Merged one-argument lambda; switchId selects which body runs.
public final class ActionLambda extends ke.j_2 implements je.l_2 {

    /**
     * switchId picks the body. Values 0, 1 and 4 to 12 have their own case in invoke. Any other
     * value falls to the default, which treats the argument as a Throwable.
     */
    public final int switchId;
    public final Object target;
    public final Object payload;

    /**
     * Each switchId expects its own concrete types for target and payload. A wrong pairing only
     * fails with a ClassCastException on the first invoke, not here.
     */
    public ActionLambda(int switchId, Object target, Object payload) {
        super(1);
        this.switchId = switchId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object arg) {
        // Every branch returns xd.a0_2.a, so callers get the same result whichever body runs; only
        // the side effects differ.
        switch (this.switchId) {
            case 0: {
                m0_2 options = (m0_2) arg;
                ud.b_2.E(options, "$this$navOptions");
                f0_2 target = (f0_2) this.target;
                b_2 block = b_2.i;
                d_2 opb = new d_2();
                // Both values start at -1 before the block runs. Whatever the block leaves is
                // copied into options.a, and c and d there are always reset to -1.
                opb.a = -1;
                opb.b = -1;
                block.invoke(opb);
                androidx.recyclerview.widget.a1_2 navArgs = options.a;
                navArgs.a = opb.a;
                navArgs.b = opb.b;
                navArgs.c = -1;
                navArgs.d = -1;
                // The pop-up destination is only touched when target is an h0_2; any other
                // destination keeps the options as set above.
                if (target instanceof h0_2) {
                    int destinationFlag = f0_2.l;
                    ud.b_2.E(target, "<this>");
                    final qe.h_2 ancestors = qe.k_2.j0(target, b_2.k);
                    w_2 controller = (w_2) this.payload;
                    final Iterator<?> iterator = ancestors.iterator();
                    // Returns early, leaving the pop-up destination unset, as soon as ud.b_2.m
                    // holds for an element and h.c of the current destination. With no current
                    // destination, null is passed instead.
                    while (iterator.hasNext()) {
                        final f0_2 element = (f0_2) iterator.next();
                        f0_2 h = controller.h();
                        if (ud.b_2.m(element, h != null ? h.c : null)) {
                            return xd.a0_2.a;
                        }
                    }
                    // No ancestor matched the current destination's parent: pop up to the start destination.
                    final int graphFlag = h0_2.q;
                    int startDestId = d9.e_2.j(controller.j()).j;
                    b_2 block2 = b_2.j;
                    // The start destination id comes from the controller's graph, not from target.
                    options.d = startDestId;
                    z0_2 nabb = new z0_2();
                    block2.invoke(nabb);
                    options.e = nabb.a;
                    return xd.a0_2.a;
                }
                return xd.a0_2.a;
            }
            case 1: {
                onFailure((Throwable) arg);
                return xd.a0_2.a;
            }
            case 4: {
                onFailure((Throwable) arg);
                return xd.a0_2.a;
            }
            case 5: {
                e.a_2 result = (e.a_2) arg;
                ud.b_2.E(result, "result");
                // Any code other than -1 (Activity.RESULT_OK) finishes the activity in payload.
                // Only -1 is forwarded, with its data, under the login request code.
                if (result.b != -1) {
                    ((androidx.fragment.app.o0_2) this.payload).finish();
                } else {
                    ((com.facebook.login.z_2) this.target).c().j(com.facebook.internal.i_2.Login.a(), result.b, result.c);
                }
                return xd.a0_2.a;
            }
            case 6: {
                UserProfile user = (UserProfile) arg;
                final View view = (View) this.target;
                // target may be null. Then all three lookups are null and every update below is
                // skipped.
                final ImageView avatarView = view != null ? (ImageView) view.findViewById(R.id.avatar) : null;
                TextView nameView = view != null ? (TextView) view.findViewById(R.id.name) : null;
                TextView helloView = view != null ? (TextView) view.findViewById(R.id.hello) : null;
                if (nameView != null) {
                    // A null user or a null name both fall back to the guest string.
                    CharSequence name = user != null ? user.name : null;
                    if (name == null) {
                        name = ((HomeActivity) this.payload).getResources().getText(R.string.guest);
                    }
                    nameView.setText(name);
                }
                if (avatarView != null) {
                    // url may be null. The request is still built and run, with R.drawable.avatar
                    // set in every drawable setting of the builder.
                    String url = user != null ? user.avatarUrl : null;
                    f3.i_2 imageLoader = f3.a_2.a(avatarView.getContext());
                    p3.i_2 requestBuilder = new p3.i_2(avatarView.getContext());
                    requestBuilder.c = url;
                    requestBuilder.e(avatarView);
                    requestBuilder.D = R.drawable.avatar;
                    requestBuilder.E = null;
                    requestBuilder.c(R.drawable.avatar);
                    requestBuilder.H = R.drawable.avatar;
                    requestBuilder.I = null;
                    final p3.k_2 imageRequest = requestBuilder.a();
                    f3.q_2 engine = (f3.q_2) imageLoader;
                    engine.b(imageRequest);
                }
                // The greeting is set only for a non-null user; for null the view keeps its
                // current text.
                if (user != null && helloView != null) {
                    helloView.setText(R.string.have_a_good_day);
                }
                return xd.a0_2.a;
            }
            case 7: {
                openShareOrPreview(((Number) arg).intValue());
                return xd.a0_2.a;
            }
            case 8: {
                openShareOrPreview(((Number) arg).intValue());
                return xd.a0_2.a;
            }
            case 9: {
                onSnapshot((DataSnapshot) arg);
                return xd.a0_2.a;
            }
            case 10: {
                onSnapshot((DataSnapshot) arg);
                return xd.a0_2.a;
            }
            case 11: {
                List images = (List) arg;
                // 0 is View.VISIBLE and 8 is View.GONE. The empty view shows only for an empty
                // list.
                if (images.isEmpty()) {
                    UserPicturesBinding binding = ((UserPicturesFragment) this.target).binding;
                    ud.b_2.A(binding);
                    binding.emptyView.setVisibility(0);
                } else {
                    UserPicturesBinding binding = ((UserPicturesFragment) this.target).binding;
                    ud.b_2.A(binding);
                    binding.emptyView.setVisibility(8);
                }
                final GalleryAdapter adapter = (GalleryAdapter) this.payload;
                // The list is submitted before the listener and popup launcher are replaced. The
                // launcher is built on this same list object.
                adapter.c(images);
                adapter.listener = new g2.b_2((UserPicturesFragment) this.target, 1);
                adapter.viewModel = new PicturePopupLauncher((UserPicturesFragment) this.target, images);
                return xd.a0_2.a;
            }
            case 12: {
                onFailure((Throwable) arg);
                return xd.a0_2.a;
            }
            default: {
                onFailure((Throwable) arg);
                return xd.a0_2.a;
            }
        }
    }

    /**
     * resultCode 0 opens ShareActivity and any other value opens PreviewActivity. Both pass the
     * work id under the "wid" extra.
     */
    public final void openShareOrPreview(int resultCode) {
        switch (this.switchId) {
            case 7: {
                final int ordinal = resultCode;
                if (ordinal == 0) {
                    Context context = (KnittingActivity) this.target;
                    // Here payload is the Work itself, and its id is unboxed, so a null id fails
                    // before any activity starts.
                    Integer wid = ((Work) this.payload).getWid();
                    ud.b_2.A(wid);
                    final int workId = wid;
                    final int flag = KnittingActivity.DEFAULT_FLAG2;
                    context.getClass();
                    Intent i = new Intent(context, ShareActivity.class);
                    i.putExtra("wid", workId);
                    context.startActivity(i);
                } else {
                    Context context = (KnittingActivity) this.target;
                    Integer wid = ((Work) this.payload).getWid();
                    ud.b_2.A(wid);
                    final int workId = wid;
                    final int flag = KnittingActivity.DEFAULT_FLAG2;
                    context.getClass();
                    Intent i = new Intent(context, PreviewActivity.class);
                    i.putExtra("wid", workId);
                    context.startActivity(i);
                }
                return;
            }
            default: {
                int workId;
                if (resultCode == 0) {
                    Context context = (KnittingActivity) this.target;
                    // Here payload holds the Work in field b. A missing work or a missing id sends
                    // -1 as "wid".
                    ke.q_2 workRef = (ke.q_2) this.payload;
                    Work work = (Work) workRef.b;
                    workId = -1;
                    if (work != null) {
                        Integer wid = work.getWid();
                        if (wid != null) {
                            workId = wid;
                        }
                    }
                    final int flag = KnittingActivity.DEFAULT_FLAG2;
                    context.getClass();
                    Intent i = new Intent(context, ShareActivity.class);
                    i.putExtra("wid", workId);
                    context.startActivity(i);
                } else {
                    Context context = (KnittingActivity) this.target;
                    ke.q_2 workRef = (ke.q_2) this.payload;
                    Work work = (Work) workRef.b;
                    workId = -1;
                    if (work != null) {
                        Integer wid = work.getWid();
                        if (wid != null) {
                            workId = wid;
                        }
                    }
                    final int flag = KnittingActivity.DEFAULT_FLAG2;
                    context.getClass();
                    Intent i = new Intent(context, PreviewActivity.class);
                    i.putExtra("wid", workId);
                    context.startActivity(i);
                }
                return;
            }
        }
    }

    /**
     * switchId 9 handles a user snapshot; every other value starts a WorkSyncAction for the
     * snapshot.
     */
    public final void onSnapshot(DataSnapshot dataSnapshot) {
        switch (this.switchId) {
            case 9: {
                final DataSnapshot d = dataSnapshot;
                // A null value means nothing is stored for this snapshot. Then the user is written
                // under mgm/invitee/<uid> and LoginRewardJob runs; otherwise UserSyncJob runs.
                if (d.getValue() == null) {
                    UserProfile user = (UserProfile) this.target;
                    String subject = user.name;
                    // A null or empty name is stored as "_".
                    if (TextUtils.isEmpty(subject)) {
                        subject = "_";
                    }
                    MainViewModel viewModel = (MainViewModel) this.payload;
                    DatabaseReference reference = viewModel.databaseReference;
                    reference.child("mgm").child("invitee").child(user.uid).setValue(subject);
                    androidx.lifecycle.o0_2 liveData = viewModel.loadingLiveData;
                    if (liveData.d() != null) {
                        Object value = liveData.d();
                        ud.b_2.A(value);
                        a2.d_2.w(value);
                        throw null;
                    }
                    lb.a_2.z0(h1_2.f(viewModel), te.n0_2.b, new LoginRewardJob(viewModel, user, null), 2);
                } else {
                    MainViewModel viewModel = (MainViewModel) this.payload;
                    lb.a_2.z0(h1_2.f(viewModel), te.n0_2.b, new UserSyncJob(viewModel, (UserProfile) this.target, null), 2);
                }
                return;
            }
            default: {
                lb.a_2.z0(te.a1_2.b, te.n0_2.b, new WorkSyncAction(dataSnapshot, (je.a_2) this.target, (WorkRepository) this.payload, null), 2);
                return;
            }
        }
    }

    /**
     * Only case 1 reads cause; the other cases ignore it.
     */
    public final void onFailure(Throwable cause) {
        switch (this.switchId) {
            case 1: {
                Throwable throwable = cause;
                // A null cause means the source completed normally, and its completed value is set
                // on the future. A CancellationException cancels the future, and any other
                // throwable is set as its exception.
                if (throwable != null) {
                    if (throwable instanceof CancellationException) {
                        final androidx.concurrent.futures.k_2 completer = (androidx.concurrent.futures.k_2) this.target;
                        // d is set to true on every path. a, b and c are cleared only when the
                        // future accepted the outcome, so a rejected outcome keeps them.
                        completer.d = true;
                        androidx.concurrent.futures.m_2 future = completer.b;
                        final boolean mRunning = future != null && future.c.cancel(true);
                        if (mRunning) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    } else {
                        final androidx.concurrent.futures.k_2 completer = (androidx.concurrent.futures.k_2) this.target;
                        completer.d = true;
                        androidx.concurrent.futures.m_2 future = completer.b;
                        final boolean mRunning = future != null && future.c.setException(throwable);
                        if (mRunning) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    }
                } else {
                    final androidx.concurrent.futures.k_2 completer = (androidx.concurrent.futures.k_2) this.target;
                    Object value = ((te.i0_2) this.payload).getCompleted();
                    completer.d = true;
                    androidx.concurrent.futures.m_2 future = completer.b;
                    final boolean mRunning = future != null && future.c.set(value);
                    if (mRunning) {
                        completer.a = null;
                        completer.b = null;
                        completer.c = null;
                    }
                }
                return;
            }
            case 4: {
                CancellationSignal signal = (CancellationSignal) this.target;
                // signal may be null; payload is cancelled either way.
                if (signal != null) {
                    signal.cancel();
                }
                ((g1_2) this.payload).cancel(null);
                return;
            }
            case 12: {
                ((ue.d_2) this.target).d.removeCallbacks((Runnable) this.payload);
                return;
            }
            default: {
                ((bf.d_2) this.target).b(this.payload);
                return;
            }
        }
    }
}
