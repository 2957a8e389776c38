/*
 * Suspends until the view model's repository has refreshed the given picture, returning nothing.
 */
package app.gallery.ui

import com.alrotia.crossstitch.model.UserPicture
import com.alrotia.crossstitch.ui.gallery.UserPicturesViewModel

suspend fun refreshPicture(
    model: UserPicturesViewModel,
    picture: UserPicture
) {
    model.repository.refresh(picture)
}
