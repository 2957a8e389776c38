/*
 * Rebuilds the work grid each time the fragment's main view changes width after a layout pass. It
 * keeps the last seen width in a shared IntRef and picks a span count from it. It then installs a
 * fresh MultiTypeAdapter and re-registers the list and empty-state observers on workDataList, so
 * only the newest pair stays attached, bound to the fragment's view lifecycle.
 */
package mywork.actions

import android.view.ViewTreeObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.home.ui.MultiTypeAdapter
import observers.ObserverWrapper
import app.material.util.MaterialUtils
import com.alrotia.crossstitch.ui.mywork.MyWorkFragment
import kotlin.jvm.internal.Ref

class MyWorkGlobalLayoutListener(val widthHolder: Ref.IntRef, val fragment: MyWorkFragment, val workDataList: LiveData<Any?>) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Observers this listener has registered, kept so the next width change can remove them before
     * adding new ones.
     */
    private val addedObservers = ArrayList<Observer<in Any?>>()

    override fun onGlobalLayout() {
        // A listener left on a detached view's observer can still fire after onDestroyView.
        if (fragment.binding == null) {
            return
        }
        val lastWidth = widthHolder.element
        val currentBinding = fragment.binding!!
        // A layout pass that leaves the width unchanged does nothing, so the adapter is not
        // rebuilt on every pass.
        if (lastWidth != currentBinding.mainView.width) {
            val widthBinding = fragment.binding!!
            widthHolder.element = widthBinding.mainView.width
            // Between 2 and 3 columns, one per 180dp of width
            val min = minOf(maxOf(widthHolder.element / MaterialUtils.dpToPxInt(180), 2), 3)
            val adapter = MultiTypeAdapter()
            val adapterBinding = fragment.binding!!
            adapterBinding.imgList.adapter = adapter

            val layoutBinding = fragment.binding!!
            (layoutBinding.imgList.layoutManager as StaggeredGridLayoutManager).spanCount = min

            val listBinding = fragment.binding!!
            val imgList = listBinding.imgList

            val finishHolder = Ref.BooleanRef()
            // Missing arguments or a missing key both read as false.
            finishHolder.element = fragment.arguments?.getBoolean("finish", false) ?: false

            // The previous pair is removed first, so replaced adapters stop receiving list
            // updates.
            addedObservers.forEach { workDataList.removeObserver(it) }
            addedObservers.clear()
            val listObserver: Observer<in Any?> =
                ObserverWrapper(20, WorkListObserver(adapter, finishHolder, imgList, fragment))
            val emptyObserver: Observer<in Any?> = ObserverWrapper(20, WorkEmptyObserver(fragment))
            addedObservers.add(listObserver)
            addedObservers.add(emptyObserver)

            workDataList.observe(fragment.viewLifecycleOwner, listObserver)

            workDataList.observe(fragment.viewLifecycleOwner, emptyObserver)
        }
    }


}
