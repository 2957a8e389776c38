/*
 * Calls addBeans on the model's cloud repository with the values 100 and 14.
 */
package app.sharing

import com.alrotia.crossstitch.activity.ShareViewModel

class ShareDelayTask(
    private val model: ShareViewModel
) {
    suspend operator fun invoke() {
        model.cloudRepository.addBeans(100, 14)
    }
}
