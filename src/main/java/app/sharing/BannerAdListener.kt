/*
 * Handles banner ad callbacks, with the constructor's kind choosing the behaviour. For kind 0 the
 * target is used as a BannerHost, and its ad view is moved into the host's container once loaded.
 * Any other kind passes the load on to an AdLoaderHost. Failures are logged the same way for every
 * kind.
 */
package app.sharing

import android.util.Log
import android.view.ViewGroup
import app.ads.AdLoaderHost
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * kind must match target's type, otherwise the cast in onAdLoaded throws ClassCastException.
 */
class BannerAdListener(val target: Any, val kind: Int) : AdListener() {
    override fun onAdFailedToLoad(e: LoadAdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToLoad(e)
                Log.d("Knitting", "===============onAdFailedToLoad======" + e!!.message)
            }
            else -> {
                super.onAdFailedToLoad(e)
                Log.d("Knitting", "===============onAdFailedToLoad======" + e!!.message)
            }
        }
    }
    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                val c = target as BannerHost
                // Clearing the container first leaves the new ad view as its only child.
                if (c.getAdContainer().childCount > 0) {
                    c.getAdContainer().removeAllViews()
                }
                // A view can have only one parent, and addView throws IllegalStateException if
                // adView is still attached elsewhere, so it is detached first.
                if (c.adView?.parent != null) {
                    (c.adView?.parent as ViewGroup).removeView(c.adView)
                }
                c.getAdContainer().addView(c.adView)
            }
            else -> {
                Log.d("Knitting", "===============loadedBannerAd======")
                (target as AdLoaderHost).onBannerAdLoaded()
            }
        }
    }
}
