/*
 * Shows a coach-mark popup: callers fill in the builder's public fields, call build, then call
 * show on the returned Guide. show returns early when there is no anchor, when a showOnce guide
 * has already been seen, or when the anchor has no window yet. Otherwise it stacks the title and
 * message in a white padded box and places it above or below the anchor. The seen flag is written
 * only after the popup is up.
 */
package app.guide

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * One-time coach mark: a small popup with a title and a message next to [anchorView]. With
 * [showOnce] it is shown only the first time for its [key] (kept in the "cross_stitch" prefs).
 */
class GuideBuilder(private val activity: Activity) {
    @JvmField var key: String = ""
    @JvmField var title: String? = null
    @JvmField var message: String? = null
    /** Side of the anchor the popup goes to: 2 above, anything else below. */
    @JvmField var gravity = 0
    @JvmField var showOnce = false
    @JvmField var arrowGravity = 0
    @JvmField var anchorView: View? = null
    @JvmField var highlightShape = 0
    @JvmField var titleTypeface: Typeface? = null
    @JvmField var messageTextSize = 14
    @JvmField var titleTextSize = 16
    @JvmField var margin = 0
    /** Kept with the guide; the guide itself does not call it. */
    @JvmField var onDismiss: Any? = null

    fun build(): Guide = Guide(this)

    class Guide(private val b: GuideBuilder) {
        var popup: PopupWindow? = null
            private set

        fun show() {
            val anchor = b.anchorView ?: return
            val prefs = b.activity.getSharedPreferences("cross_stitch", Context.MODE_PRIVATE)
            val prefKey = "guide_" + b.key
            // The flag's name is "guide_" plus key, so two guides with the same key count as one.
            if (b.showOnce && prefs.getBoolean(prefKey, false)) return
            // An anchor without a window token is not attached yet. Returning here leaves the seen
            // flag unset, so a later call can still show the guide.
            if (anchor.windowToken == null) return
            val box = LinearLayout(b.activity).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
                // 12dp of padding in pixels, for example 36 px at density 3.
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
            }
            box.addView(TextView(b.activity).apply {
                text = b.title
                typeface = b.titleTypeface
                setTextSize(TypedValue.COMPLEX_UNIT_SP, b.titleTextSize.toFloat())
            })
            box.addView(TextView(b.activity).apply {
                text = b.message
                setTextSize(TypedValue.COMPLEX_UNIT_SP, b.messageTextSize.toFloat())
            })
            val window = PopupWindow(box, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.isOutsideTouchable = true
            if (b.gravity == 2) {
                // showAtLocation takes the top-left corner, so the box's height is measured first.
                // For example, an anchor top at y=800, a 200 px box and a margin of 10 place the
                // box at y=590.
                box.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val loc = IntArray(2)
                anchor.getLocationOnScreen(loc)
                window.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], loc[1] - box.measuredHeight - b.margin)
            } else {
                window.showAsDropDown(anchor, 0, b.margin)
            }
            popup = window
            if (b.showOnce) prefs.edit().putBoolean(prefKey, true).apply()
        }
    }
}
