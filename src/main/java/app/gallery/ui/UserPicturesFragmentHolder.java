/*
 * Keeps one final reference to a UserPicturesFragment, set in the constructor, and nothing else.
 */
package app.gallery.ui;

import com.alrotia.crossstitch.ui.gallery.UserPicturesFragment;

public final class UserPicturesFragmentHolder {

    public final UserPicturesFragment fragment;


    public UserPicturesFragmentHolder(UserPicturesFragment fragment) {
        this.fragment = fragment;
    }
}
