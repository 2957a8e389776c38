package app.ui

import com.google.firebase.database.ServerValue
import com.alrotia.crossstitch.GameStateViewModel
import com.alrotia.crossstitch.KnittingApp

suspend fun importCountTask(vm: GameStateViewModel) {
    // Adds one local "imports" bean unconditionally.
    vm.repository.localStore.increaseValue(1, "imports")
    // The remote counter is decremented atomically with ServerValue.increment, and only when
    // signedInUid (the signed-in uid) is non-null.
    KnittingApp.signedInUid?.let {
        vm.repository
            .database.child("users")
            .child(it)
            .child("states")
            .child("imports")
            .setValue(ServerValue.increment(-1L))
    }
}
