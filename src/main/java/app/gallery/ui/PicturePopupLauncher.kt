package app.gallery.ui

import android.view.MenuInflater
import android.view.View
import app.model.UserPicture
import com.applovin.impl.uv
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.ui.gallery.UserPicturesFragment
import m.o_2
import m.y_2
import n.x_2

/**
 * Opens the picture's popup menu, anchored to the clicked card view.
 */
class PicturePopupLauncher(
    private val fragment: UserPicturesFragment,
    private val pictures: List<UserPicture>
) : (View, UserPicture, Int) -> Unit {

    override fun invoke(v: View, item: UserPicture, position: Int) {
        val cardBinding = x_2(fragment.requireContext(), v)
        val menu = y_2(
            fragment.requireContext(),
            cardBinding.c as o_2, v
        )
        // The menu resource is inflated into the same menu the popup was built with, so its items
        // exist before it is shown.
        MenuInflater(fragment.context).inflate(R.menu.mypic_menu, cardBinding.c as o_2)
        menu.h = true
        val popup = menu.j
        popup?.p(true)
        cardBinding.f = uv(fragment, pictures, position, item)
        if (!menu.b()) {
            // Throws rather than show a popup that has no anchor.
            if (menu.f == null) {
                throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
            }

            menu.d(0, 0, false, false)
        }
    }
}
