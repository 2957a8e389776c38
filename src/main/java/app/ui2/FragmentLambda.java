package app.ui2;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrotia.crossstitch.HomeActivity;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.PreviewActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import app.sharing.OpenShareVideoTask;
import app.sharing.ProgressUpdater;
import app.ui2.f0_2;
import app.ui2.k_2;
import app.ui2.l0_2;
import app.ui2.o_2;
import app.ui2.w_2;
import app.ui2.x0_2;

// Merged one-argument lambda; mode selects which body runs.
public final class FragmentLambda extends ke.j_2 implements je.l_2 {

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Modes 2, 5 and any value above 5 route the argument to onFailure as a Throwable.
     */
    public FragmentLambda(int mode, Object first, Object second, Object third) {
        super(1);
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.mode) {
            case 0: {
                k_2 navEntry = (k_2) arg;
                ud.b_2.E(navEntry, "backStackEntry");
                // An entry whose c is not an f0_2 yields null.
                f0_2 startDestination = (f0_2) (!(navEntry.c instanceof f0_2) ? null : navEntry.c);
                if (startDestination != null) {
                    x0_2 navigator = (x0_2) this.first;
                    Bundle args = navEntry.a();
                    l0_2 backStack = (l0_2) this.second;
                    a2.d_2.A(this.third);
                    // A null result also yields null. The same destination (per ud.b_2.m) returns
                    // the original entry unchanged. A different one builds a new entry from the
                    // entry's arguments passed through firstDestination.b.
                    f0_2 firstDestination = navigator.c(startDestination, args, backStack);
                    if (firstDestination != null) {
                        if (ud.b_2.m(firstDestination, startDestination)) {
                            return navEntry;
                        }
                        o_2 navigatorBackStack = navigator.b();
                        Bundle bundle = firstDestination.b(navEntry.a());
                        final int entryFlag = k_2.o;
                        w_2 navController = navigatorBackStack.h;
                        return d9.e_2.g(navController.a, firstDestination, bundle, navController.k(), navController.o);
                    }
                }
                return null;
            }
            case 1: {
                androidx.lifecycle.f0_2 source = (androidx.lifecycle.f0_2) arg;
                t1.k_2 navigator = (t1.k_2) this.first;
                ArrayList pendingEntries = navigator.g;
                Fragment fragment = (Fragment) this.second;
                // Whether a pending entry is keyed by this fragment's tag.
                boolean existsInGraph = false;
                Iterator iterator = pendingEntries.iterator();
                while (iterator.hasNext()) {
                    if (ud.b_2.m(((xd.j_2) iterator.next()).b, fragment.getTag())) {
                        existsInGraph = true;
                        break;
                    }
                }
                // The observer is added only when a source is given, no pending entry carries the
                // fragment's tag, and the view lifecycle is at least CREATED.
                // getViewLifecycleOwner throws when the fragment has no view.
                if (source != null && !existsInGraph) {
                    androidx.lifecycle.y_2 fragmentLifecycle = fragment
                            .getViewLifecycleOwner().getLifecycle();
                    if (fragmentLifecycle.b().compareTo(androidx.lifecycle.x_2.CREATED) >= 0) {
                        k_2 entry = (k_2) this.third;
                        fragmentLifecycle.a((androidx.lifecycle.e0_2) navigator.i.invoke(entry));
                    }
                }
                return xd.a0_2.a;
            }
            case 2: {
                onFailure((Throwable) arg);
                return xd.a0_2.a;
            }
            case 3: {
                xd.j_2 newStatus = (xd.j_2) arg;
                Log.d("Knitting", "SettingFragment===================" + (newStatus != null ? (String) newStatus.b : null));
                // A null status shows the views from the stored KnittingApp.isVip. It changes
                // nothing and saves nothing.
                if (newStatus == null) {
                    View upperView = (View) this.first;
                    if (upperView != null) {
                        // 8 is View.GONE and 0 is View.VISIBLE. The two views always get opposite
                        // visibility.
                        upperView.setVisibility(KnittingApp.isVip ? 8 : 0);
                    }
                    View rootView = (View) this.second;
                    View detailLayout = rootView != null ? rootView.findViewById(R.id.detail_layout) : null;
                    if (detailLayout != null) {
                        detailLayout.setVisibility(!KnittingApp.isVip ? 8 : 0);
                    }
                } else {
                    // A null or empty product name counts as not VIP.
                    if (!((CharSequence) newStatus.b != null
                            && ((CharSequence) newStatus.b).length() != 0)) {
                        View upperView = (View) this.first;
                        if (upperView != null) {
                            upperView.setVisibility(0);
                        }
                        View rootView = (View) this.second;
                        View detailLayout = rootView != null ? rootView.findViewById(R.id.detail_layout) : null;
                        if (detailLayout != null) {
                            detailLayout.setVisibility(8);
                        }
                        KnittingApp.isVip = false;
                    } else {
                        View upperView = (View) this.first;
                        if (upperView != null) {
                            upperView.setVisibility(8);
                        }
                        View rootView = (View) this.second;
                        View detailLayout = rootView != null ? rootView.findViewById(R.id.detail_layout) : null;
                        if (detailLayout != null) {
                            detailLayout.setVisibility(0);
                        }
                        Calendar cal = Calendar.getInstance();
                        String currentProduct = (String) newStatus.b;
                        Date currentDate = (Date) newStatus.c;
                        cal.setTime(currentDate);
                        // Calendar field 2 is MONTH and 1 is YEAR. Calendar.add clamps, so the
                        // 31st plus one month lands on the last day of a shorter month. Any other
                        // product leaves the date and the sku name unchanged.
                        if (ud.b_2.m(currentProduct, "monthly")) {
                            cal.add(2, 1);
                            TextView skuNameView = rootView != null ? (TextView) rootView.findViewById(R.id.sku_name) : null;
                            if (skuNameView != null) {
                                skuNameView.setText(((HomeActivity) this.third).getString(R.string.monthly_sub));
                            }
                        } else if (ud.b_2.m(currentProduct, "yearly")) {
                            cal.add(1, 1);
                            TextView skuNameView = rootView != null ? (TextView) rootView.findViewById(R.id.sku_name) : null;
                            if (skuNameView != null) {
                                skuNameView.setText(((HomeActivity) this.third).getString(R.string.yearly_sub));
                            }
                        }
                        String string = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                        TextView renewDateView = rootView != null ? (TextView) rootView.findViewById(R.id.renew_date) : null;
                        TextView renewDateView2 = renewDateView;
                        if (renewDateView2 != null) {
                            String formatted = string;
                            renewDateView2.setText(((HomeActivity) this.third).getString(R.string.renew_date, formatted));
                        }
                        KnittingApp.isVip = true;
                    }
                }
                // The VIP flag is persisted only when a status arrived.
                if (newStatus != null) {
                    Log.d("Knitting", "save vip--------" + KnittingApp.isVip);
                    v8.d0_2.z((HomeActivity) this.third, "VIP", KnittingApp.isVip);
                }
                return xd.a0_2.a;
            }
            case 4: {
                float progress = ((Number) arg).floatValue();
                // Values below 1.0 only update the dialog. At 1.0 or above the export counts as
                // finished, and third is opened as the video file.
                if (progress < 1.0f) {
                    androidx.lifecycle.a0_2 scope = lb.a_2.o0((PreviewActivity) this.first);
                    ze.d_2 d2 = te.n0_2.a;
                    lb.a_2.z0(scope, ye.u_2.a, new ProgressUpdater((ProgressDialog) this.second, progress, null), 2);
                } else {
                    androidx.lifecycle.a0_2 scope = lb.a_2.o0((PreviewActivity) this.first);
                    ze.d_2 d2 = te.n0_2.a;
                    ProgressDialog progressDialog = (ProgressDialog) this.second;
                    lb.a_2.z0(scope, ye.u_2.a,
                            new OpenShareVideoTask(progressDialog, (PreviewActivity) this.first, (File) this.third, null), 2);
                }
                return xd.a0_2.a;
            }
            case 5: {
                onFailure((Throwable) arg);
                return xd.a0_2.a;
            }
            default: {
                onFailure((Throwable) arg);
                return xd.a0_2.a;
            }
        }
    }

    public final void onFailure(Throwable cause) {
        switch (this.mode) {
            case 2: {
                q3.f_2 slot = (q3.f_2) this.first;
                final ViewTreeObserver aliveObserver = (ViewTreeObserver) this.second;
                final q3.j_2 listener = (q3.j_2) this.third;
                // ViewTreeObserver throws on a dead observer, so the listener is then removed from
                // the view's current observer instead.
                if (aliveObserver.isAlive()) {
                    aliveObserver.removeOnPreDrawListener(listener);
                } else {
                    slot.a.getViewTreeObserver().removeOnPreDrawListener(listener);
                }
                return;
            }
            case 5: {
                if (this.first != ve.f_2.l) {
                    je.l_2 onUndelivered = ((ve.d_2) this.second).c;
                    a2.d_2.A(this.third);
                    throw null;
                }
                return;
            }
            default: {
                final je.l_2 block = (je.l_2) this.first;
                final be.l_2 context = (be.l_2) this.third;
                // cause is ignored. When ud.b_2.t returns null, nothing is passed to context.
                androidx.fragment.app.i0_2 mappedDeferred = ud.b_2.t(block, this.second, null);
                if (mappedDeferred != null) {
                    lb.a_2.r0(context, mappedDeferred);
                }
                return;
            }
        }
    }
}
