package app.sharing;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import app.adapter.AutoMoveDialog;
import app.adapter.CelebrationDialog;
import app.adapter.LockThreadDialog;
import app.adapter.PaintingThreadDialog;

/**
 * The rewarded-ad reward of the game's tool dialogs, taken over from the reward cases of
 * CallbackRouter (a grab-bag left out of the build). Kind 2 is the celebration, 4 painting a
 * thread, 5 auto-pan, any other kind protecting a thread. Each logs its event, then grants.
 */
public final class ToolRewardListener implements OnUserEarnedRewardListener {
    public final int kind;
    public final Object target;

    public ToolRewardListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onUserEarnedReward(RewardItem it) {
        switch (kind) {
            case 2:
                CelebrationDialog celebrationDialog = (CelebrationDialog) target;
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_video_celebration", null);
                // The start time is written before the flag, so it is in place when the flag changes.
                celebrationDialog.getViewModel().lastTouchTime = System.currentTimeMillis();
                celebrationDialog.getViewModel().isModified.setValue(Boolean.TRUE);
                break;
            case 4:
                PaintingThreadDialog paintingThreadDialog = (PaintingThreadDialog) target;
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_video_painting", null);
                paintingThreadDialog.getViewModel().rewardPainting(paintingThreadDialog.getStitchCount());
                break;
            case 5:
                AutoMoveDialog autoMoveDialog = (AutoMoveDialog) target;
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_video_pan_canvas", null);
                autoMoveDialog.getViewModel().sessionStartTime = System.currentTimeMillis();
                autoMoveDialog.getViewModel().isEditableLive.setValue(Boolean.TRUE);
                break;
            default:
                LockThreadDialog lockThreadDialog = (LockThreadDialog) target;
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_video_protect_thread", null);
                lockThreadDialog.getViewModel().rewardThreadProtection();
                break;
        }
        Log.d("Knitting", "User earned the reward.");
    }
}
