/*
 * Looks up the invite for the user's uid and stores its link as the activity's share URL, or null
 * when none exists.
 */
package app.sharing

import com.google.firebase.auth.FirebaseUser
import com.alrotia.crossstitch.activity.InviteActivity

class LoadInviteUserJob (
        private val activity: InviteActivity,
        private val user: FirebaseUser) : suspend () -> Unit {
    override suspend operator fun invoke() {
        activity.shareUrl = activity.viewModel.findInviteByUid(user.uid)?.link
    }
}
