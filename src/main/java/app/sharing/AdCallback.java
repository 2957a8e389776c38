/*
 * Routes full-screen ad events to one owner chosen by the kind code: 0 a ShareActivity, 1 a
 * ShareVideoActivity, 2 a GameModeDialog and 3 a MyWorkActivity. Target and kind must match, since
 * each branch casts target to the type for its kind and a mismatch throws ClassCastException.
 */
package app.sharing;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.alrotia.crossstitch.activity.ShareActivity;
import com.alrotia.crossstitch.activity.ShareVideoActivity;
import com.alrotia.crossstitch.ui.mywork.MyWorkActivity;

import app.adapter.GameModeDialog;

public final class AdCallback extends FullScreenContentCallback {
    public final int kind;
    public final Object target;

    public AdCallback(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        // Only kind 2 reacts to dismissal; every other kind falls back to the base callback.
        switch (this.kind) {
            case 2:
                Log.d("Knitting", "onAdDismissedFullScreenContent=============");
                GameModeDialog gameModeDialog = (GameModeDialog) this.target;
                // The dialog is dismissed only once it is initialized, but wasShown is set either
                // way, so the dismissal is recorded even when nothing was closed.
                if (gameModeDialog.initialized) {
                    gameModeDialog.dismiss();
                }
                gameModeDialog.wasShown = true;
                return;
            default:
                super.onAdDismissedFullScreenContent();
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show reaches the activity owners through the same onAdEvent call as a
        // successful show, so they get one call whether or not the ad appeared; kind 2 ignores
        // failures.
        switch (this.kind) {
            case 0:
                ud.b_2.E(adError, "var1");
                ShareActivity shareActivity = (ShareActivity) this.target;
                shareActivity.onAdEvent();
                return;
            case 1:
                ud.b_2.E(adError, "var1");
                ShareVideoActivity shareVideoActivity = (ShareVideoActivity) this.target;
                shareVideoActivity.onAdEvent();
                return;
            case 2:
                ud.b_2.E(adError, "p0");
                return;
            // Kind 3 lands here, and so would any unlisted kind, which is then cast to
            // MyWorkActivity.
            default:
                ud.b_2.E(adError, "var1");
                MyWorkActivity myWorkActivity = (MyWorkActivity) this.target;
                myWorkActivity.onAdEvent();
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                ShareActivity shareActivity = (ShareActivity) this.target;
                shareActivity.onAdEvent();
                return;
            case 1:
                ShareVideoActivity shareVideoActivity = (ShareVideoActivity) this.target;
                shareVideoActivity.onAdEvent();
                return;
            case 3:
                MyWorkActivity myWorkActivity = (MyWorkActivity) this.target;
                myWorkActivity.onAdEvent();
                return;
            default:
                super.onAdShowedFullScreenContent();
                return;
        }
    }
}
