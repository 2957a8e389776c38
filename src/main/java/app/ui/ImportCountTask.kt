package app.ui

import com.google.firebase.database.ServerValue
import com.alrotia.crossstitch.GameStateViewModel
import com.alrotia.crossstitch.KnittingApp

suspend fun importCountTask(vm: GameStateViewModel) {
    // Adds one local "imports" bean unconditionally.
    vm.repository.dao.addBeans(1, "imports")
    // The remote counter is decremented atomically with ServerValue.increment, and only when
    // StateModel is non-null.
    KnittingApp.StateModel?.let {
        vm.repository
            .database.child("users")
            .child(it)
            .child("states")
            .child("imports")
            .setValue(ServerValue.increment(-1L))
    }
}
