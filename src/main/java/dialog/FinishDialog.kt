/*
 * A dialog fragment that asks what to do with a finished work: share it or close. Each button logs
 * an analytics event when analytics was given, then calls the matching callback that the host set.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alrotia.crossstitch.R
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Shown when every cell of the work is filled: share the finished work, or done. Done hands true
 * to [onFinishedAction].
 */
class FinishDialog(private val analytics: FirebaseAnalytics?) : DialogFragment() {
    /**
     * The framework recreates fragments through this constructor, leaving analytics null, so
     * logging is skipped and both callbacks fall back to their empty defaults.
     */
    constructor() : this(null)

    var onShareAction: () -> Unit = {}
    var onFinishedAction: (Boolean) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps can't dismiss the dialog, so only the two buttons close
        // it.
        isCancelable = false
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.finish_title)
            .setMessage(R.string.finish_msg)
            .setPositiveButton(R.string.share) { _, _ ->
                analytics?.logEvent("finish_share", null)
                onShareAction()
            }
            .setNegativeButton(R.string.done) { _, _ ->
                analytics?.logEvent("finish_done", null)
                onFinishedAction(true)
            }
            .create()
    }
}
