/*
 * Routes one callback argument to one of several bodies, chosen by the integer fixed at
 * construction. Two untyped captured values go with it, and their meaning changes from body to
 * body. invoke casts the argument and either handles it inline (drawer header, picture list) or
 * hands it to openShareOrPreview, onSnapshot or onFailure. Each of those switches on the same id
 * again to pick the matching branch, so a helper gives the intended result only on an instance
 * built with a matching id; any other id reaches the helper's default branch. Every path of invoke
 * returns kotlin.Unit.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.ViewModelKt;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.alrotia.crossstitch.HomeActivity;
import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.MainViewModel;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.PreviewActivity;
import com.alrotia.crossstitch.activity.ShareActivity;

import account.UserProfile;
import app.catalog.WorkRepository;
import app.catalog.WorkSyncAction;
import app.ui.LoginRewardJob;
import app.ui.UserSyncJob;

import kotlin.jvm.functions.Function0;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.gallery.ui.PicturePopupLauncher;
import app.gallery.ui.GalleryAdapter;
import app.gallery.ui.UserPictureClick;
import com.alrotia.crossstitch.ui.gallery.UserPicturesFragment;
import databinding.UserPicturesBinding;

// Merged one-argument lambda; switchId selects which body runs.
public final class ActionLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * switchId picks the body: 1 and 4 are completion handlers (a future's completer, a
     * cancellation signal), 6 fills the drawer header, 7 and 8 open a share screen for a work,
     * 9 and 10 handle a database snapshot, 11 fills the user pictures list. Any other value falls
     * to the default, which treats the argument as a Throwable.
     */
    public final int switchId;
    /**
     * Meaning depends on switchId: the completer (1), the cancellation signal (4), the drawer
     * header view (6), a KnittingActivity (7, 8), a UserProfile (9), a Function0 (10), a
     * UserPicturesFragment (11), or the Mutex in the default case.
     */
    public final Object target;
    /**
     * Paired with target: the Deferred (1), the Job (4), a HomeActivity (6), a Work (7), a
     * Ref.ObjectRef holding a Work (8), a MainViewModel (9), a WorkRepository (10), a
     * GalleryAdapter (11), or the Mutex owner token in the default case.
     */
    public final Object payload;

    public ActionLambda(int switchId, Object target, Object payload) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.switchId = switchId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument's runtime type must match the case; a mismatch raises ClassCastException
        // before any side effect.
        switch (this.switchId) {
            case 1: {
                onFailure((Throwable) arg);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                onFailure((Throwable) arg);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                // A null user is allowed here, and each use below checks for it.
                UserProfile user = (UserProfile) arg;
                final View view = (View) this.target;
                // Each lookup is guarded, so a null header view leaves all three views null and
                // the body only returns Unit.
                final ImageView avatarView = view != null ? (ImageView) view.findViewById(R.id.avatar) : null;
                TextView nameView = view != null ? (TextView) view.findViewById(R.id.name) : null;
                TextView helloView = view != null ? (TextView) view.findViewById(R.id.hello) : null;
                if (nameView != null) {
                    CharSequence name = user != null ? user.name : null;
                    // A null user or a null name shows the guest string; an empty non-null name is
                    // kept as it is.
                    if (name == null) {
                        name = ((HomeActivity) this.payload).getResources().getText(R.string.guest);
                    }
                    nameView.setText(name);
                }
                if (avatarView != null) {
                    String url = user != null ? user.avatarUrl : null;
                    // The avatar drawable is shown while loading and on load failure, and, through
                    // fallback, whenever url is null.
                    ImageLoader imageLoader = Coil.imageLoader(avatarView.getContext());
                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(avatarView.getContext());
                    requestBuilder.data(url);
                    requestBuilder.target(avatarView);
                    requestBuilder.error(R.drawable.avatar);
                    requestBuilder.placeholder(R.drawable.avatar);
                    requestBuilder.fallback(R.drawable.avatar);
                    final ImageRequest imageRequest = requestBuilder.build();
                    imageLoader.enqueue(imageRequest);
                }
                // The greeting is set only when there is a user; with a null user the hello view
                // keeps whatever text it already had.
                if (user != null && helloView != null) {
                    helloView.setText(R.string.have_a_good_day);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                openShareOrPreview(((Number) arg).intValue());
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                openShareOrPreview(((Number) arg).intValue());
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                onSnapshot((DataSnapshot) arg);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                onSnapshot((DataSnapshot) arg);
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                java.util.List images = (java.util.List) arg;
                // The empty view shows only for an empty list.
                if (images.isEmpty()) {
                    // A null binding throws here, before the list reaches the adapter.
                    UserPicturesBinding binding = ((UserPicturesFragment) this.target).binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    UserPicturesBinding binding = ((UserPicturesFragment) this.target).binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    binding.emptyView.setVisibility(View.GONE);
                }
                // A new click handler and popup launcher are attached on each emission, so the
                // launcher captures the list that was just submitted.
                final GalleryAdapter adapter = (GalleryAdapter) this.payload;
                adapter.submitList(images);
                adapter.listener = new UserPictureClick((UserPicturesFragment) this.target);
                adapter.viewModel = new PicturePopupLauncher((UserPicturesFragment) this.target, images);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                onFailure((Throwable) arg);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * resultCode 0 opens ShareActivity and any other value opens PreviewActivity; both get the
     * work id under the extra "wid". Example: case 7 with resultCode 3 and a work whose id is 42
     * starts PreviewActivity with wid 42.
     */
    public final void openShareOrPreview(int resultCode) {
        switch (this.switchId) {
            case 7: {
                final int ordinal = resultCode;
                if (ordinal == 0) {
                    Context context = (KnittingActivity) this.target;
                    Integer wid = ((Work) this.payload).getWid();
                    // A Work without an id throws here, whereas the default branch sends -1
                    // instead.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(wid);
                    final int workId = wid;
                    // Dereferences the context so that a null activity fails before the Intent is
                    // built.
                    context.getClass();
                    Intent intent = new Intent(context, ShareActivity.class);
                    intent.putExtra("wid", workId);
                    context.startActivity(intent);
                } else {
                    Context context = (KnittingActivity) this.target;
                    Integer wid = ((Work) this.payload).getWid();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(wid);
                    final int workId = wid;
                    context.getClass();
                    Intent intent = new Intent(context, PreviewActivity.class);
                    intent.putExtra("wid", workId);
                    context.startActivity(intent);
                }
                return;
            }
            default: {
                int workId;
                if (resultCode == 0) {
                    Context context = (KnittingActivity) this.target;
                    // Here payload holds the Work in field element. A missing work or a missing id
                    // sends -1 as "wid".
                    kotlin.jvm.internal.Ref.ObjectRef workRef = (kotlin.jvm.internal.Ref.ObjectRef) this.payload;
                    Work work = (Work) workRef.element;
                    workId = -1;
                    if (work != null) {
                        Integer wid = work.getWid();
                        if (wid != null) {
                            workId = wid;
                        }
                    }
                    context.getClass();
                    Intent intent = new Intent(context, ShareActivity.class);
                    intent.putExtra("wid", workId);
                    context.startActivity(intent);
                } else {
                    // Same id lookup as the share branch; only the target activity class differs.
                    Context context = (KnittingActivity) this.target;
                    kotlin.jvm.internal.Ref.ObjectRef workRef = (kotlin.jvm.internal.Ref.ObjectRef) this.payload;
                    Work work = (Work) workRef.element;
                    workId = -1;
                    if (work != null) {
                        Integer wid = work.getWid();
                        if (wid != null) {
                            workId = wid;
                        }
                    }
                    context.getClass();
                    Intent intent = new Intent(context, PreviewActivity.class);
                    intent.putExtra("wid", workId);
                    context.startActivity(intent);
                }
                return;
            }
        }
    }

    /**
     * Case 9 chooses between the invitee-write-plus-reward path and the sync path by whether the
     * snapshot holds a value; the default hands the snapshot to a WorkSyncAction.
     */
    public final void onSnapshot(DataSnapshot dataSnapshot) {
        switch (this.switchId) {
            case 9: {
                final DataSnapshot d = dataSnapshot;
                if (d.getValue() == null) {
                    UserProfile user = (UserProfile) this.target;
                    String subject = user.name;
                    // TextUtils.isEmpty covers both null and "", so the stored value is never
                    // empty: a user with no name is written as "_".
                    if (TextUtils.isEmpty(subject)) {
                        subject = "_";
                    }
                    MainViewModel viewModel = (MainViewModel) this.payload;
                    DatabaseReference reference = viewModel.databaseReference;
                    // The value is written before the reward job starts, keyed by the user's uid
                    // under mgm/invitee.
                    reference.child("mgm").child("invitee").child(user.uid).setValue(subject);
                    androidx.lifecycle.LiveData liveData = viewModel.loadingLiveData;
                    if (liveData.getValue() != null) {
                        Object value = liveData.getValue();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                        throw null;
                    }
                    // Runs on the IO dispatcher in the view model's scope, so the job is cancelled
                    // when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> new LoginRewardJob(viewModel, user).run(continuation));
                } else {
                    MainViewModel viewModel = (MainViewModel) this.payload;
                    // A snapshot that holds a value takes the sync path instead of the reward
                    // path.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> new UserSyncJob(viewModel, (UserProfile) this.target).run(continuation));
                }
                return;
            }
            default: {
                // GlobalScope is tied to no lifecycle, so this work outlives the screen that
                // received the snapshot.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new WorkSyncAction(dataSnapshot, (Function0) this.target, (WorkRepository) this.payload, null));
                return;
            }
        }
    }

    public final void onFailure(Throwable cause) {
        switch (this.switchId) {
            case 1: {
                Throwable throwable = cause;
                // A null cause means the Deferred finished normally, so getCompleted can read its
                // value without throwing.
                if (throwable != null) {
                    // Cancellation is reported as a cancelled future rather than as a failure
                    // carrying the exception.
                    if (throwable instanceof CancellationException) {
                        final CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.target;
                        // The completer is marked as having tried on every path, and lets go of
                        // its future only when the future accepted the outcome.
                        completer.setCancelled();
                    } else {
                        final CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.target;
                        completer.setException(throwable);
                    }
                } else {
                    final CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.target;
                    Object value = ((Deferred) this.payload).getCompleted();
                    completer.set(value);
                }
                return;
            }
            case 4: {
                // Cancels the platform signal first when one is present, then cancels the Job with
                // no specific cause.
                CancellationSignal signal = (CancellationSignal) this.target;
                if (signal != null) {
                    signal.cancel();
                }
                ((Job) this.payload).cancel((CancellationException) null);
                return;
            }
            default: {
                ((Mutex) this.target).unlock(this.payload);
                return;
            }
        }
    }
}
