/*
 * Dispatches one callback argument by mode to one of several bodies, with three captured values
 * whose meaning depends on the mode. Mode 3 applies a subscription status to a settings screen and
 * persists the VIP flag. Mode 4 reacts to export progress by launching coroutines on the main
 * dispatcher. onFailure holds the cleanup bodies for mode 2 and the default. Mode 3 both reads and
 * writes the static KnittingApp.isVip flag, so its result depends on earlier status updates.
 */
package app.ui2;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.alrotia.crossstitch.HomeActivity;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.PreviewActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.material.util.MaterialUtils;
import app.sharing.OpenShareVideoTask;
import app.sharing.ProgressUpdater;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import coil.size.ViewSizeResolver;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.internal.UndeliveredElementException;


// Merged one-argument lambda; mode selects which body runs.
public final class FragmentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * 3 and 4 are handled inline in invoke; 2 and every other value reach onFailure.
     */
    public final int mode;
    /**
     * Per mode: the ViewSizeResolver (2), the upper view (3), the PreviewActivity (4), the
     * undelivered-element callback (default).
     */
    public final Object first;
    /**
     * Per mode: the ViewTreeObserver (2), the root view (3), the ProgressDialog (4), the
     * undelivered element (default).
     */
    public final Object second;
    /**
     * Per mode: the OnPreDrawListener (2), the HomeActivity (3), the exported File (4), the
     * CoroutineContext used for error reporting (default).
     */
    public final Object third;

    /**
     * Mode 2 and any value above 4 route the argument to onFailure as a Throwable.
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
            case 2: {
                onFailure((Throwable) arg);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                // The Triple's second item is the product name and its third the start Date; its
                // first item is never read here.
                kotlin.Triple newStatus = (kotlin.Triple) arg;
                Log.d("Knitting", "SettingFragment===================" + (newStatus != null ? (String) newStatus.getSecond() : null));
                // A null status leaves the flag unchanged and only mirrors it. 8 and 0 are
                // View.GONE and View.VISIBLE, so the upper view shows for a non-VIP user and the
                // detail layout shows for a VIP user.
                if (newStatus == null) {
                    View upperView = (View) this.first;
                    if (upperView != null) {
                        upperView.setVisibility(KnittingApp.isVip ? 8 : 0);
                    }
                    View rootView = (View) this.second;
                    View detailLayout = rootView != null ? rootView.findViewById(R.id.detail_layout) : null;
                    if (detailLayout != null) {
                        detailLayout.setVisibility(!KnittingApp.isVip ? 8 : 0);
                    }
                } else {
                    // A null or empty product means no active subscription: the upper view is
                    // shown, the details are hidden and the flag is cleared.
                    if (!((CharSequence) newStatus.getSecond() != null
                            && ((CharSequence) newStatus.getSecond()).length() != 0)) {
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
                        String currentProduct = (String) newStatus.getSecond();
                        Date currentDate = (Date) newStatus.getThird();
                        cal.setTime(currentDate);
                        if (kotlin.jvm.internal.Intrinsics.areEqual(currentProduct, "monthly")) {
                            // Calendar field 2 is MONTH, so the renew date is one month after the
                            // start date; field 1 in the yearly branch is YEAR.
                            cal.add(2, 1);
                            TextView skuNameView = rootView != null ? (TextView) rootView.findViewById(R.id.sku_name) : null;
                            if (skuNameView != null) {
                                skuNameView.setText(((HomeActivity) this.third).getString(R.string.monthly_sub));
                            }
                        } else if (kotlin.jvm.internal.Intrinsics.areEqual(currentProduct, "yearly")) {
                            cal.add(1, 1);
                            TextView skuNameView = rootView != null ? (TextView) rootView.findViewById(R.id.sku_name) : null;
                            if (skuNameView != null) {
                                skuNameView.setText(((HomeActivity) this.third).getString(R.string.yearly_sub));
                            }
                        }
                        // For any product other than monthly or yearly, the start date itself is
                        // shown and the SKU name keeps its text. The pattern is formatted with the
                        // default locale.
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
                // Only a real status is persisted under "VIP"; a null status never overwrites the
                // saved preference.
                if (newStatus != null) {
                    Log.d("Knitting", "save vip--------" + KnittingApp.isVip);
                    MaterialUtils.putPrefBoolean((HomeActivity) this.third, "VIP", KnittingApp.isVip);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                // Values below 1.0 update the dialog, for example 0.4 launches a ProgressUpdater
                // with 0.4; 1.0 or more launches the task that opens sharing for the file. Both
                // run on the main dispatcher in the activity's lifecycle scope, so they stop when
                // the activity is destroyed.
                float progress = ((Number) arg).floatValue();
                if (progress < 1.0f) {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope((PreviewActivity) this.first);
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ProgressUpdater((ProgressDialog) this.second, progress, null));
                } else {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope((PreviewActivity) this.first);
                    ProgressDialog progressDialog = (ProgressDialog) this.second;
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                            new OpenShareVideoTask(progressDialog, (PreviewActivity) this.first, (File) this.third, null));
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                onFailure((Throwable) arg);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Mode 2 detaches a pre-draw listener; the default reports a failure thrown by the
     * undelivered-element callback.
     */
    public final void onFailure(Throwable cause) {
        switch (this.mode) {
            case 2: {
                ViewSizeResolver slot = (ViewSizeResolver) this.first;
                final ViewTreeObserver aliveObserver = (ViewTreeObserver) this.second;
                final ViewTreeObserver.OnPreDrawListener listener = (ViewTreeObserver.OnPreDrawListener) this.third;
                // A ViewTreeObserver that is no longer alive throws on use, so the listener is
                // removed from the view's current observer instead.
                if (aliveObserver.isAlive()) {
                    aliveObserver.removeOnPreDrawListener(listener);
                } else {
                    slot.getView().getViewTreeObserver().removeOnPreDrawListener(listener);
                }
                return;
            }
            default: {
                final kotlin.jvm.functions.Function1 block = (kotlin.jvm.functions.Function1) this.first;
                final kotlin.coroutines.CoroutineContext context = (kotlin.coroutines.CoroutineContext) this.third;
                // cause is ignored. When the call returns null, nothing is passed to context.
                UndeliveredElementException mappedDeferred = OnUndeliveredElementKt.callUndeliveredElementCatchingException(block, this.second, null);
                if (mappedDeferred != null) {
                    // Delivers the wrapped failure to the context's exception handling instead of
                    // throwing from this callback.
                    CoroutineExceptionHandlerKt.handleCoroutineException(context, mappedDeferred);
                }
                return;
            }
        }
    }
}
