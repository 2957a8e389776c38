/*
 * One class implements several callback interfaces, and each instance is one of them: the
 * constructor stores a mode number plus two objects, payload and extra, which each callback method
 * casts to the types it needs. The execute, onUserEarnedReward and then methods switch on mode to
 * pick a branch, while b, activateAppEvents, c and onMenuItemClick ignore mode and always cast the
 * same way. The fields are final, so an instance's role is fixed at construction. The callbacks
 * change the objects they were given, such as a fragment's pending save path or a view model's
 * reward progress.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.o_2;

import com.applovin.impl.tv;
import com.facebook.internal.x_2;
import com.facebook.r0_2;
import com.facebook.w_2;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;

import app.adapter.FreePicItemBindingImpl;
import app.adapter.GameModeDialog;
import app.gallery.ui.GalleryDialogClickListener;
import mywork.actions.SaveBitmapToGalleryCoroutine;
import mywork.actions.SaveFileToGalleryCoroutine;
import mywork.actions.WorkExportFragment;

import g0.i_2;

import h.j_2;

import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import s2.g0_2;

import te.n0_2;

import w7.k_2;

// One class standing for several callbacks; mode selects which one an instance is.
public final class MultiCallback implements x8.n_2, t5.h_2, Continuation, x7.b_2, OnUserEarnedRewardListener, n.p2_2 {
    /**
     * Selects the branch in execute (6 or other), onUserEarnedReward (11 or other) and then (5, 8,
     * 9 or other). Any value that matches no case falls into that method's default branch.
     */
    public final int mode;
    /**
     * Its runtime type must match the branch that runs, or the cast throws ClassCastException. For
     * example, then with mode 8 needs a ConfigFetchHandler here and a Date in extra.
     */
    public final Object payload;
    public final Object extra;

    public MultiCallback(int mode, Object payload, Object extra) {
        this.mode = mode;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void b(File file) {
        u5.d_2 slave = (u5.d_2) this.payload;
        u5.b_2 request = (u5.b_2) this.extra;
        ud.b_2.E(slave, "$slave");
        ud.b_2.E(file, "file");
        slave.g = request;
        slave.f = file;
        Runnable runnable = slave.h;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Calls are skipped while d6.a_2.b returns true for the class, and throwables are passed to
     * d6.a_2.a instead of propagating. The task that receives appId is scheduled only when the
     * settings flag g and the flag read through r0_2 are both true.
     */
    public final void activateAppEvents() {
        x_2 appSettings = (x_2) payload;
        String appId = (String) extra;
        if (d6.a_2.b(o5.e_2.class)) return;
        try {
            ud.b_2.E(appId, "$appId");
            // Settings that are absent count as off.
            boolean aiSettingsInstantly = appSettings != null && appSettings.g;
            w_2 facebookSdk = w_2.a;
            // The flag stays false if the guarded read is skipped or throws, so in that case
            // nothing is scheduled.
            boolean autoLogAppEventsEnabled = false;
            if (!d6.a_2.b(r0_2.class)) {
                try {
                    r0_2.a.e();
                    autoLogAppEventsEnabled = r0_2.g.a();
                } catch (Throwable th) {
                    d6.a_2.a(r0_2.class, th);
                }
            }
            if (aiSettingsInstantly && autoLogAppEventsEnabled) {
                o5.e_2 eventsManager = o5.e_2.a;
                if (d6.a_2.b(eventsManager)) return;
                try {
                    // Only the first call schedules the task
                    if (!o5.e_2.h) {
                        o5.e_2.h = true;
                        // The static flag is set before the task is queued, so a later call
                        // returns without queuing again.
                        w_2.c().execute(new c.n_2(appId, 25));
                    }
                    return;
                } catch (Throwable th) {
                    d6.a_2.a(eventsManager, th);
                    return;
                }
            }
        } catch (Throwable th2) {
            d6.a_2.a(o5.e_2.class, th2);
        }
    }

    /**
     * Returns i.e_2.l's result unchanged. The drawer or sheet holding the navigation view is
     * closed only when that result is true.
     */
    public final boolean c(MenuItem menuItem) {
        r1.w_2 controller = (r1.w_2) this.payload;
        NavigationView navigationView = (NavigationView) this.extra;
        ud.b_2.E(controller, "$navController");
        ud.b_2.E(navigationView, "$navigationView");
        ud.b_2.E(menuItem, "item");
        boolean handled = i.e_2.l(menuItem, controller);
        if (handled) {
            ViewParent parent = navigationView.getParent();
            if (parent instanceof a1.d_2) {
                // If the parent is a drawer container, its start drawer is closed. When no drawer
                // has that gravity, the method throws instead of returning.
                DrawerLayout drawerLayout = (DrawerLayout) (a1.d_2) parent;
                // 8388611 is Gravity.START
                View drawer = drawerLayout.d(8388611);
                if (drawer != null) {
                    drawerLayout.b(drawer, true);
                } else {
                    throw new IllegalArgumentException(a2.d_2.j("No drawer view found with gravity ", "LEFT"));
                }
            } else {
                // With no drawer parent, 5 is passed to the enclosing bottom sheet behavior if one
                // is found; otherwise nothing more happens.
                BottomSheetBehavior behavior = i.e_2.g(navigationView);
                if (behavior != null) {
                    behavior.I(5);
                }
            }
        }
        return handled;
    }

    /**
     * Both branches return null and do their work through the stores reached from the v7.h_2
     * object in payload.
     */
    @Override
    public final Object execute() {
        switch (this.mode) {
            case 6:
                v7.h_2 uploader = (v7.h_2) this.payload;
                Iterable iterable = (Iterable) this.extra;
                k_2 eventStore = (k_2) uploader.c;
                eventStore.getClass();
                // With an empty iterable no statement is built or run.
                if (iterable.iterator().hasNext()) {
                    String str = "DELETE FROM events WHERE _id in " + k_2.n(iterable);
                    eventStore.a().compileStatement(str).execute();
                }
                return null;
            default:
                final v7.h_2 droppedUploader = (v7.h_2) this.payload;
                Map map = (Map) this.extra;
                droppedUploader.getClass();
                // Each entry maps a log source to an Integer count, and the count is widened to
                // long. For example, {"a": 3} records one drop for "a" with count 3 and reason
                // INVALID_PAYLOD. A non-Integer value throws ClassCastException.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    final long count = ((Integer) entry.getValue()).intValue();
                    t7.c_2 reason = t7.c_2.INVALID_PAYLOD;
                    final String logSource = (String) entry.getKey();
                    k_2 droppedStore = (k_2) droppedUploader.i;
                    droppedStore.f(new tv(logSource, reason, count));
                }
                return null;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Always returns true, so every click is consumed, including item ids that no case
        // matches.
        WorkExportFragment fragment = (WorkExportFragment) this.payload;
        Work work = (Work) this.extra;
        ud.b_2.E(fragment, "this$0");
        ud.b_2.E(work, "$work");
        switch (menuItem.getItemId()) {
            case R.id.removeButton:
                j_2 dialogBuilder = new j_2(fragment.requireContext());
                dialogBuilder.f(R.string.delete_title);
                dialogBuilder.c(R.string.delete_msg);
                dialogBuilder.d(R.string.cancel, null);
                // Deletion happens only if the user confirms, through a GalleryDialogClickListener
                // built with variant 1.
                dialogBuilder.e(R.string.sure, new GalleryDialogClickListener(fragment, work, 1));
                dialogBuilder.b().show();
                break;
            case R.id.saveButton:
                // A missing path or missing file falls back to opening the work for sharing, the
                // same as shareButton.
                if (work.getKnittingPath() != null) {
                    File file = new File(work.getKnittingPath());
                    if (file.exists()) {
                        String knittingPath = work.getKnittingPath();
                        ud.b_2.A(knittingPath);
                        int flags = WorkExportFragment.stableFlags;
                        // From API 29 the save runs without the storage permission check.
                        if (Build.VERSION.SDK_INT >= 29) {
                            lb.a_2.z0(lb.a_2.o0(fragment), n0_2.b, new SaveFileToGalleryCoroutine(fragment, knittingPath, null), 2);
                        } else if (i_2.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                            lb.a_2.z0(lb.a_2.o0(fragment), n0_2.b, new SaveBitmapToGalleryCoroutine(fragment, knittingPath, null), 2);
                        } else if (Build.VERSION.SDK_INT >= 23 && fragment.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            Context requireContext = fragment.requireContext();
                            ud.b_2.C(requireContext, "requireContext(...)");
                            String string = fragment.getString(R.string.permission_request);
                            ud.b_2.C(string, "getString(...)");
                            String string2 = fragment.getString(R.string.save_picture_explanation);
                            ud.b_2.C(string2, "getString(...)");
                            // Shows an explanation first, and the save path goes into the o_2
                            // callback.
                            g0_2.w0(requireContext, string, string2, new o_2(4, fragment, knittingPath));
                        } else {
                            // Remember the path until the permission result arrives
                            fragment.pendingSavePath = knittingPath;
                            e.c_2<String> launcher = fragment.requestPermissionLauncher;
                            if (launcher != null) {
                                launcher.a("android.permission.WRITE_EXTERNAL_STORAGE");
                                break;
                            } else {
                                // The launcher must be set before this menu is used; a null
                                // launcher ends in an exception.
                                ud.b_2.C0("requestPermissionLauncher");
                                throw null;
                            }
                        }
                    } else {
                        Intent intent = new Intent(fragment.getContext(), KnittingActivity.class);
                        intent.putExtra("imgPath", work.getPicPath());
                        intent.putExtra("wid", work.getWid());
                        intent.putExtra("share", true);
                        fragment.startActivity(intent);
                        break;
                    }
                } else {
                    Intent intent2 = new Intent(fragment.getContext(), KnittingActivity.class);
                    intent2.putExtra("imgPath", work.getPicPath());
                    intent2.putExtra("wid", work.getWid());
                    intent2.putExtra("share", true);
                    fragment.startActivity(intent2);
                    break;
                }
                break;
            case R.id.newButton:
                Intent intent3 = new Intent(fragment.getContext(), KnittingActivity.class);
                intent3.putExtra("imgPath", work.getPicPath());
                // Starts a new piece from the picture and passes no work id.
                intent3.putExtra("new", true);
                fragment.startActivity(intent3);
                break;
            case R.id.shareButton:
                Intent intent4 = new Intent(fragment.getContext(), KnittingActivity.class);
                intent4.putExtra("imgPath", work.getPicPath());
                intent4.putExtra("wid", work.getWid());
                intent4.putExtra("share", true);
                fragment.startActivity(intent4);
                break;
        }
        return true;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.mode) {
            case 11:
                // In mode 11 payload is the activity and extra the progress value. The activity's
                // analytics field must be set, or the method throws after the reward is earned.
                final KnittingActivity knittingActivity = (KnittingActivity) this.payload;
                final Integer num = (Integer) this.extra;
                ud.b_2.E(knittingActivity, "this$0");
                ud.b_2.E(rewardItem, "it");
                FirebaseAnalytics firebaseAnalytics = knittingActivity.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("view_video_complete_progress", null);
                    KnittingViewModel viewModel = knittingActivity.getViewModel();
                    ud.b_2.A(num);
                    // Progress is assigned before applyRewardProgress is called on the same view
                    // model.
                    viewModel.rewardProgress = num;
                    knittingActivity.getViewModel().applyRewardProgress();
                    return;
                } else {
                    ud.b_2.C0("firebaseAnalytics");
                    throw null;
                }
            default:
                GameModeDialog gameModeDialog = (GameModeDialog) this.payload;
                FreePicItemBindingImpl freePicItemBindingImpl = (FreePicItemBindingImpl) this.extra;
                ud.b_2.E(gameModeDialog, "this$0");
                ud.b_2.E(freePicItemBindingImpl, "$mode");
                ud.b_2.E(rewardItem, "<anonymous parameter 0>");
                Log.d("Knitting", "User earned the reward.=============");
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_video_game_level", null);
                // initialized is set before the listener runs, whatever the listener does.
                gameModeDialog.initialized = true;
                // 0 when the knitting stitch is checked or nothing is bound, else 1
                int choice = 0;
                n.x_2 binding = gameModeDialog.binding;
                if (binding != null) {
                    if (((MaterialButtonToggleGroup) binding.f).getCheckedButtonId() != R.id.knitting_stitch) {
                        choice = 1;
                    }
                }
                // The listener gets the bound item and the choice. For example, a checked button
                // other than knitting_stitch gives choice 1.
                gameModeDialog.onSelectGameLevelListener.invoke(freePicItemBindingImpl, Integer.valueOf(choice));
                // Dismisses only a dialog that was shown; otherwise it simply returns.
                if (gameModeDialog.wasShown) {
                    gameModeDialog.dismiss();
                    return;
                }
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        switch (this.mode) {
            case 5:
                AuthCredential authCredential = (AuthCredential) this.payload;
                j6.i_2 response = (j6.i_2) this.extra;
                // getResult(Exception.class) rethrows a failed task's exception, which makes the
                // returned task fail as well.
                AuthResult authResult = (AuthResult) task.getResult(Exception.class);
                if (authCredential != null) {
                    // With a credential, it is linked to the signed-in user and the work continues
                    // with l6.o_2. A failure listener is added to that continuation.
                    return authResult.getUser().linkWithCredential(authCredential).continueWithTask(new l6.o_2(response)).addOnFailureListener(new s6.e_2("WBPasswordHandler", "linkWithCredential+merge failed."));
                }
                // Without a credential, the sign-in result is passed on unchanged as a completed
                // task.
                return Tasks.forResult(authResult);
            case 8:
                // Modes 8 and 9 hand the task to ConfigFetchHandler helpers, one with a Date and
                // one with a Map.
                return ConfigFetchHandler.d((ConfigFetchHandler) this.payload, (Date) this.extra, task);
            case 9:
                return ConfigFetchHandler.e((ConfigFetchHandler) this.payload, (Map) this.extra, task);
            default:
                // In the default mode, extra is a second Task that is passed together with the
                // current one.
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) this.payload, (Task) this.extra, task);
        }
    }
}
