package app.gallery.ui

import app.model.UserPicture
import com.alrotia.crossstitch.ui.gallery.UserPicturesViewModel

/**
 * Delegates to the repository and must be called from a coroutine.
 */
suspend fun refreshPicture(
    model: UserPicturesViewModel,
    picture: UserPicture
) {
    model.pictureRepository.refresh(picture)
}
