/*
 * Opens a popup menu with icons for a user picture card and offers deletion behind a confirmation
 * dialog. The menu is inflated into the PopupMenu's own menu, and a MenuPopupHelper anchored at
 * the same view shows it.
 */
package app.gallery.ui

import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import com.alrotia.crossstitch.model.UserPicture
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.ui.gallery.UserPicturesFragment

class PicturePopupLauncher(
    private val fragment: UserPicturesFragment,
    private val pictures: List<UserPicture>
) : (View, UserPicture, Int) -> Unit {

    override fun invoke(v: View, item: UserPicture, position: Int) {
        val cardBinding = PopupMenu(fragment.requireContext(), v)
        val menu = MenuPopupHelper(
            fragment.requireContext(),
            cardBinding.menu as MenuBuilder, v
        )
        MenuInflater(fragment.context).inflate(R.menu.mypic_menu, cardBinding.menu as MenuBuilder)
        // Icons are forced on through the helper.
        menu.setForceShowIcon(true)
        cardBinding.setOnMenuItemClickListener { menuItem ->
            // delete: confirm, then remove the picture (GalleryDialogClickListener kind 0). The
            // card's own item: a card keeps the launcher it was made with, whose list may be older.
            if (menuItem.itemId == R.id.delete) {
                // The negative button has a null listener, so cancel only closes the dialog.
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.delete_title)
                    .setMessage(R.string.delete_msg)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.sure, GalleryDialogClickListener(fragment, item, 0))
                    .create().show()
            }
            // Every item, delete or not, reports the click as handled.
            true
        }
        // The helper is shown, not the PopupMenu itself.
        menu.show()
    }
}
