/*
 * Calls addBeans on the model's cloud repository with the values 200 and 15.
 */
package app.sharing

import com.alrotia.crossstitch.activity.ShareViewModel

class ShareLongDelayTask(
    private val model: ShareViewModel
) {
    suspend operator fun invoke() {
        model.cloudRepository.addBeans(200, 15)
    }
}
