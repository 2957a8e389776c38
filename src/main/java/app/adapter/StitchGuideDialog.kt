package app.adapter

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alrotia.crossstitch.R

/** How to stitch: pick a colour in the palette, then tap the cells with its number. */
class StitchGuideDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.color_by_letter)
            .setMessage(R.string.choose_letter)
            .setPositiveButton(R.string.ok, null)
            .create()
}
