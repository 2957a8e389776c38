package app.sharing

import com.google.firebase.auth.FirebaseUser
import com.alrotia.crossstitch.activity.InviteActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadInviteOwnerJob(
        private val activity: InviteActivity,
        private val user: FirebaseUser) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The ObjectRef lets the lambda launched on Main read the looked-up invite.
        val invite = Ref.ObjectRef<InviteParams?>()
        invite.element = activity.viewModel.findInviteByUid(user.uid)
        activity.shareUrl = invite.element?.url
        // Launches without waiting, so this function returns before InviteUserLambda runs.
        scope.launch(Dispatchers.Main) { InviteUserLambda(invite, activity, user).invoke() }
    }
}
