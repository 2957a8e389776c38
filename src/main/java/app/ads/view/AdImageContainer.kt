/*
 * Holds one ImageView, added by initView from every constructor, centered and sized to fill this
 * layout. Code in the same module reaches that view through getMainImage, and destroy clears its
 * drawable and detaches it.
 */
package app.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

class AdImageContainer : RelativeLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initView(context)
    }

    /**
     * Assigned in initView, which each constructor calls, so it is set before any other member can
     * run.
     */
    private lateinit var imageView: ImageView

    private fun initView(context: Context) {
        imageView = ImageView(context)

        val params = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        params.addRule(CENTER_IN_PARENT)
        imageView.layoutParams = params
        imageView.adjustViewBounds = true
        addView(imageView)
        requestLayout()
    }

    internal fun getMainImage(): ImageView {
        return imageView
    }

    fun destroy() {
        imageView.setImageDrawable(null)
        // After a first destroy the view has no parent, so a repeat call only clears the drawable
        // again.
        if (null != (imageView.parent)) {
            val vg = imageView.parent as ViewGroup
            vg.removeView(imageView)
        }
    }
}
