package app.ui

import com.alrotia.crossstitch.MainViewModel

/** Adds 500 beans per invited entry through the repository. */
internal class InvitedCountTask(
    private val viewModel: MainViewModel,
    private val invitedList: ArrayList<String>
) {
    suspend fun run() {
        // Three invited entries add 1500 beans; an empty list never reaches here.
        viewModel.gameStateRepository.addBeans(invitedList.size * 500, 2)
    }
}
