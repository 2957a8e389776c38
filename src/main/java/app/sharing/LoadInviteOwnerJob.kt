/*
 * Looks up the invite for the signed-in user's uid, publishes its link as the activity's share
 * URL, then passes that invite to CheckSignedInUserLambda on the main dispatcher.
 */
package app.sharing

import com.google.firebase.auth.FirebaseUser
import com.alrotia.crossstitch.activity.InviteActivity
import app.model.InviteParams
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadInviteOwnerJob(
        private val activity: InviteActivity,
        private val user: FirebaseUser) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The invite sits in a Ref shared with the launched lambda; shareUrl becomes null when no
        // invite is found.
        val invite = Ref.ObjectRef<InviteParams?>()
        invite.element = activity.viewModel.findInviteByUid(user.uid)
        activity.shareUrl = invite.element?.link
        // Launches without waiting, so this function returns before CheckSignedInUserLambda runs.
        scope.launch(Dispatchers.Main) { CheckSignedInUserLambda(invite, activity, user, null).invoke(this, null) }
    }
}
