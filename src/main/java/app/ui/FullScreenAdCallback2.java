/*
 * Handles full-screen ad callbacks for two callers, chosen by type. For type 0 (the app-open ad),
 * param1 is the AppOpenAdManager, param2 a ShowAdCompleteListener and param3 the Activity. On
 * dismissal or a failed show it clears the manager's ad and showing flag and requests a new ad.
 * Any other type serves a video in KnittingActivity, with param1 a BooleanRef, param2 the activity
 * and param3 an int array of coordinates; it acts only on dismissal.
 */
package app.ui;

import android.app.Activity;
import android.graphics.PointF;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alrotia.crossstitch.KnittingActivity;

import app.db.ShowAdCompleteListener;
import app.reflect.BooleanRef;
import databinding.ActivityKnittingBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FullScreenAdCallback2 extends FullScreenContentCallback {
    public final int type;
    public final Object param1;
    public final Object param2;
    public final Object param3;

    public FullScreenAdCallback2(int type, Object param1, Object param2,Object param3) {
        super();
        this.type = type;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        switch(type) {
            case 0:
                AppOpenAdManager manager = (AppOpenAdManager)param1;
                manager.ad = null;
                manager.showing = false;
                Log.d("Knitting", "onAdDismissedFullScreenContent.");
                ((ShowAdCompleteListener)param2).getClass();
                // The reload uses the Activity from param3 as its context. loadAd itself skips the
                // request for VIP users or while another load is running.
                manager.loadAd((Activity)param3);
                break;
            default:
                // Nothing happens on dismissal unless the BooleanRef element is true when the ad
                // closes.
                if (((BooleanRef)param1).element) {
                    KnittingActivity knittingActivity = (KnittingActivity)param2;
                    FirebaseAnalytics analytics = knittingActivity.analytics;
                    if (analytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    analytics.logEvent("view_video_collect_card", null);

                    ActivityKnittingBinding binding = knittingActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // param3 needs at least two ints, which become the x and y of the point. For
                    // example, {12, 30} focuses the pattern view on (12.0, 30.0).
                    PointF point = new PointF(((int[])param3)[0], ((int[])param3)[1]);
                    binding.patternView.focusOn(point);
                }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(adError, "adError");
                AppOpenAdManager manager = (AppOpenAdManager)param1;
                manager.ad = null;
                manager.showing = false;
                Log.d("Knitting", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                ((ShowAdCompleteListener)param2).getClass();
                manager.loadAd((Activity)param3);
                break;
            // The non-zero types keep the superclass behaviour for failed and shown events.
            default:super.onAdFailedToShowFullScreenContent(adError);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (type) {
            case 0:
                Log.d("Knitting", "onAdShowedFullScreenContent.");
                break;
            default:super.onAdShowedFullScreenContent();
        }
    }
}
