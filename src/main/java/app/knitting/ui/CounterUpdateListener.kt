package app.knitting.ui

import android.animation.ValueAnimator

/** Kind 1 counts the label's number up; any other kind slides the label. */
internal class CounterUpdateListener(private val owner: ProgressCounter, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(a: ValueAnimator) {
        if (kind == 1) {
            owner.label.text = (a.animatedValue as Float).toInt().toString()
        } else {
            owner.label.offsetY = a.animatedValue as Float
        }
        owner.label.invalidateSelf()
    }
}
