package app.adapter

import android.widget.CompoundButton
import app.material.util.MaterialUtils
import com.alrotia.crossstitch.KnittingActivity

class SettingsCheckedListener(
    val target: Any,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * kinds 0–2 need a SettingDialog target. Each saves the preference and mirrors it on the
     * activity.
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
                // Hiding the panel pauses the activity. Unchecking resumes it and shows the colour
                // index of the selected colour again.
                if (isChecked) {
                    activity.paused = true
                    activity.hideRemainView()
                } else {
                    activity.paused = false
                    activity.updateColorIndex(activity.viewModel.getStitchIndex())
                }
            }
        }
    }
}
