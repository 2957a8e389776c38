package app.gallery.ui

import com.alrotia.crossstitch.ui.gallery.UnlockGroupViewModel

// Spends the beans and marks the group as unlocked.
suspend fun UnlockGroupViewModel.unlockGroup(beans: Int, groupId: Int) {
    // The beans are spent before the status is written, so a throwing spend leaves the group
    // locked.
    cloudStateRepository.spendBeans(beans, 3)
    cloudStateRepository.localStore.saveValue(1, "group_$groupId")
}
