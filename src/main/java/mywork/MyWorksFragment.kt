package mywork

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.alrotia.crossstitch.model.Work

/**
 * The "my works" list (its screen is a later issue). The popup menu of a work card
 * (ItemClickHandler) hands the chosen item and the work to [onWorkMenuItemClick].
 */
abstract class MyWorksFragment : Fragment() {
    abstract fun onWorkMenuItemClick(item: MenuItem, work: Work): Boolean
}
