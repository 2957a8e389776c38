package app.gallery.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.adapter.ImportDialogFragment
import com.alrotia.crossstitch.KnittingApp
import com.alrotia.crossstitch.model.UserPicture
import com.alrotia.crossstitch.ui.gallery.UserPicturesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A tap on an imported picture: an unlocked one (or any, for VIP) opens through [importItem]; a
 * locked one first offers the pay-to-import dialog.
 */
class UserPictureClick(private val fragment: UserPicturesFragment) : (View, UserPicture, Int, Boolean) -> Unit {
    override fun invoke(view: View, item: UserPicture, position: Int, unlocked: Boolean) {
        if (unlocked || KnittingApp.isVip) {
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { fragment.importItem(item, view) }
        } else {
            ImportDialogFragment(UserPicturesFragment.IMPORT_PRICE, item.id, item.src, true)
                .show(fragment.childFragmentManager, "ImportDialog")
        }
    }
}
