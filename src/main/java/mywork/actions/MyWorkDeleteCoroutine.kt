/*
 * Deletes the work at a list position through the view model's repository.
 */
package mywork.actions

import com.alrotia.crossstitch.ui.mywork.MyWorkViewModel

class MyWorkDeleteCoroutine(val model: MyWorkViewModel, val position: Int) {

    fun run() {
        model.repository.deleteWork(position)
    }
}
