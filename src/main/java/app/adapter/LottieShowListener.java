/*
 * Starts a Lottie animation when a dialog appears. The view is captured at construction and
 * playAnimation runs on every show callback, so playback begins once the dialog is on screen.
 */
package app.adapter;

import android.content.DialogInterface;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieShowListener implements DialogInterface.OnShowListener {
    public final LottieAnimationView animationView;

    public LottieShowListener(LottieAnimationView lottieAnimationView) {
        this.animationView = lottieAnimationView;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        LottieAnimationView lottieAnimationView = this.animationView;
        lottieAnimationView.playAnimation();
    }
}
