package sb

import com.google.firebase.database.ServerValue
import com.alrotia.crossstitch.KnittingApp
import com.alrotia.crossstitch.ui.game.KnittingViewModel

class DecrementPaintingsJob(private val viewModel: KnittingViewModel) {
    suspend operator fun invoke() {
        viewModel.gameState.localStore.decreaseValue(1, "paintings")
        // The local count always drops. The remote one drops only when signedInUid is set, and the
        // increment is applied server-side.
        KnittingApp.signedInUid?.let { viewModel.gameState.database.child("users").child(it).child("states").child("paintings").setValue(ServerValue.increment(-1)) }
    }
}
