package app.knitting.ui

import android.view.animation.DecelerateInterpolator

/** Shared interpolators of the canvas animations. */
object Interpolators {
    @JvmField val DECELERATE = DecelerateInterpolator()
}
