package sb

import com.google.firebase.database.ServerValue
import com.alrotia.crossstitch.KnittingApp
import com.alrotia.crossstitch.ui.game.KnittingViewModel

class DecrementLocksJob(private val viewModel: KnittingViewModel) {
    suspend operator fun invoke() {
        viewModel.gameState.localStore.decreaseValue(1, "locks")
        // The local count always drops. The remote one drops only when signedInUid is set, and the
        // increment is applied server-side.
        KnittingApp.signedInUid?.let { viewModel.gameState.database.child("users").child(it).child("states").child("locks").setValue(ServerValue.increment(-1)) }
    }
}
