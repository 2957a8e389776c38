package app.adapter

import android.widget.CompoundButton
import app.material.util.MaterialUtils
import com.google.android.material.chip.Chip
import com.alrotia.crossstitch.KnittingActivity

class SettingsCheckedListener(
    val target: Any,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * kinds 0–2 need a SettingDialog target. Each saves the preference and mirrors it on the
     * activity. Any other kind needs a Chip target.
     */
    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        when (this.kind) {
            0 -> {
                val fragment = this.target as SettingDialog
                MaterialUtils.putPrefBoolean(fragment.requireContext(), "sound_effect", isChecked)
                (fragment.activity as KnittingActivity).soundEnabled = isChecked
            }
            1 -> {
                val fragment = this.target as SettingDialog
                MaterialUtils.putPrefBoolean(fragment.requireContext(), "fill_effect", isChecked)
                (fragment.activity as KnittingActivity).filling = isChecked
            }
            2 -> {
                val fragment = this.target as SettingDialog
                MaterialUtils.putPrefBoolean(fragment.requireContext(), "hide_blue_btn", isChecked)
                val activity = fragment.activity as KnittingActivity
                // Hiding the panel pauses the activity. Unchecking resumes it and rebuilds the
                // colour index from freshly loaded categories.
                if (isChecked) {
                    activity.paused = true
                    activity.hideToolPanel()
                } else {
                    activity.paused = false
                    activity.updateColorIndex(activity.getViewModel().loadCategories())
                }
            }
            else -> {
                val chip = this.target as Chip
                // Does nothing if the chip has no listener.
                chip.k?.onCheckedChanged(view, isChecked)
            }
        }
    }
}
