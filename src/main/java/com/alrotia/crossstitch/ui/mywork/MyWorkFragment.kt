/*
 * Shows one of two lists of the user's works and handles the actions of each work's popup.
 * onViewCreated picks the unfinished or finished flow from the "finish" argument, turns it into
 * LiveData and hands it to a layout listener on the main view. It also rebuilds the activity's
 * shared tab row, whose listener re-navigates to this same destination with the other argument.
 * Saving to the gallery takes one of three coroutines depending on API level and permission. Below
 * API 29, a save that needs permission parks its path in pendingSavePath and resumes in the
 * launcher registered in onCreate.
 */
package com.alrotia.crossstitch.ui.mywork

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.gallery.ui.GalleryDialogClickListener
import com.alrotia.crossstitch.KnittingActivity
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.model.Work
import com.google.android.material.tabs.TabLayout
import databinding.FragmentMyworkBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mywork.MyWorksFragment
import mywork.actions.MyWorkDeleteCoroutine
import mywork.actions.MyWorkGlobalLayoutListener
import mywork.actions.SaveBitmapToGalleryCoroutine
import mywork.actions.SaveCachedFileCoroutine
import mywork.actions.SaveFileToGalleryCoroutine
import kotlin.jvm.internal.Ref

/**
 * "My works" (nav_mywork): the unfinished works, or the finished ones when the argument "finish" is
 * true. The activity's tab row switches between the two lists. A card's action button opens the
 * work popup: save to the gallery, share, start again, remove.
 */
class MyWorkFragment : MyWorksFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    @JvmField
    var binding: FragmentMyworkBinding? = null

    /**
     * Scoped to this fragment and created on first access, so each list destination gets its own
     * instance.
     */
    val viewModel: MyWorkViewModel by lazy { ViewModelProvider(this)[MyWorkViewModel::class.java] }

    private var tabListener: TabLayout.OnTabSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launcher is registered here because activity-result registration has to happen
        // before the fragment is started.
        super.onCreate(savedInstanceState)
        // The permission answer for a save below API 29 (the path waits in pendingSavePath).
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted && pendingSavePath != null) {
                // A denied request starts nothing; pendingSavePath keeps the path that was parked.
                lifecycleScope.launch(Dispatchers.IO) { SaveCachedFileCoroutine(this@MyWorkFragment).run() }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMyworkBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments bundle the unfinished list is shown.
        val finish = arguments?.getBoolean("finish", false) ?: false
        val works: Flow<*> = if (finish) viewModel.repository.finishedWorks else viewModel.repository.unfinishedWorks
        // Both repository flows are read as untyped items here, so the cast only changes the
        // static type the LiveData conversion sees.
        @Suppress("UNCHECKED_CAST")
        val data = (works as Flow<Any?>).asLiveData() as LiveData<Any?>
        // The listener runs on every layout pass of mainView's tree; each new view gets a fresh
        // IntRef holding its state.
        binding!!.mainView.viewTreeObserver.addOnGlobalLayoutListener(MyWorkGlobalLayoutListener(Ref.IntRef(), this, data))
        showTabs(finish)
    }

    /** Fills the activity's tab row (shown on nav_mywork) and selects this list's tab. */
    private fun showTabs(finish: Boolean) {
        val tabs = activity?.findViewById<TabLayout>(R.id.toolbar_tab) ?: return
        // Old listeners are cleared before the tabs are rebuilt, and the new one is added last.
        // Selecting a tab in addTab therefore cannot fire navigation and loop back into this
        // fragment.
        tabs.clearOnTabSelectedListeners()
        tabs.removeAllTabs()
        tabs.addTab(tabs.newTab().setText(R.string.tab_unfinished), !finish)
        tabs.addTab(tabs.newTab().setText(R.string.tab_finished), finish)
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val args = Bundle()
                // Position 1 is the "finished" tab, because it is added second.
                args.putBoolean("finish", tab.position == 1)
                // Popping nav_mywork inclusively replaces the current list instead of stacking a
                // second one, so Back does not step between the two tabs.
                val options = NavOptions.Builder().setPopUpTo(R.id.nav_mywork, true).build()
                NavHostFragment.findNavController(this@MyWorkFragment).navigate(R.id.nav_mywork, args, options)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
        tabListener = listener
        tabs.addOnTabSelectedListener(listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The tab row belongs to the activity and outlives this view, so its listener is removed
        // here. Otherwise a later tap would navigate through a fragment whose view is gone.
        tabListener?.let { activity?.findViewById<TabLayout>(R.id.toolbar_tab)?.removeOnTabSelectedListener(it) }
        tabListener = null
        binding = null
    }

    override fun exportWork(wid: Int) {
        lifecycleScope.launch(Dispatchers.IO) { MyWorkDeleteCoroutine(viewModel, wid).run() }
    }

    /** The work popup's items (the body of MultiCallback.onMenuItemClick). Every item is consumed. */
    override fun onWorkMenuItemClick(item: MenuItem, work: Work): Boolean {
        when (item.itemId) {
            // Removal only happens through the dialog's positive button; cancel just closes it.
            R.id.removeButton -> AlertDialog.Builder(requireContext())
                .setTitle(R.string.delete_title)
                .setMessage(R.string.delete_msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, GalleryDialogClickListener(this, work, 1))
                .create().show()
            R.id.saveButton -> {
                val path = work.knittingPath
                // With no file, save opens the game screen in share mode, as share does.
                if (path == null || !java.io.File(path).exists()) {
                    openGame(work, "share")
                } else if (Build.VERSION.SDK_INT >= 29) {
                    // From API 29 the media store needs no storage permission.
                    lifecycleScope.launch(Dispatchers.IO) { SaveFileToGalleryCoroutine(this@MyWorkFragment, path).run() }
                } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Below API 29 with the permission already granted, the file is saved at once.
                    lifecycleScope.launch(Dispatchers.IO) { SaveBitmapToGalleryCoroutine(this@MyWorkFragment, path).run() }
                } else if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.permission_request))
                        .setMessage(getString(R.string.save_picture_explanation))
                        .setPositiveButton(R.string.ok) { _, _ -> requestSave(path) }
                        .create().show()
                } else {
                    // No rationale is due, for example on the first request, so the system prompt
                    // is shown directly.
                    requestSave(path)
                }
            }
            R.id.newButton -> {
                // No wid: the game starts a new work of the same picture.
                val intent = Intent(context, KnittingActivity::class.java)
                intent.putExtra("imgPath", work.picPath)
                intent.putExtra("new", true)
                startActivity(intent)
            }
            R.id.shareButton -> openGame(work, "share")
        }
        return true
    }

    /** Remembers the path until the permission result arrives. */
    private fun requestSave(path: String) {
        pendingSavePath = path
        // Safe to dereference only after onCreate has run, which is where the launcher is
        // assigned.
        requestPermissionLauncher!!.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Passes the work's picture and wid along with the given mode extra set to true, such as
     * "share".
     */
    private fun openGame(work: Work, flag: String) {
        val intent = Intent(context, KnittingActivity::class.java)
        intent.putExtra("imgPath", work.picPath)
        intent.putExtra("wid", work.wid)
        intent.putExtra(flag, true)
        startActivity(intent)
    }
}
