/*
 * Shows the player's imported photos in a staggered grid that is rebuilt whenever the list's width
 * changes, with a fresh GalleryAdapter fed by the view model's pictures. The button opens a
 * chooser whose result goes to PicturesLauncher, which also holds the camera file's URI set just
 * before launch. The crop's result comes back through onActivityResult, where the image's size is
 * read and refreshPicture stores the new UserPicture off the main thread. The rest supplies the
 * Hilt component, the wrapped context and the view model factory and extras this fragment needs.
 */
package com.alrotia.crossstitch.ui.gallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.gallery.ui.OpenWorkLambda
import app.gallery.ui.PicturesLauncher
import app.gallery.ui.GalleryAdapter
import app.gallery.ui.UserPicturesFragmentComponent
import app.gallery.ui.UserPicturesFragmentHolder
import app.gallery.ui.refreshPicture
import app.material.util.MaterialUtils
import app.ui2.ActionLambda
import com.alrotia.crossstitch.activity.CropImageActivity
import com.alrotia.crossstitch.model.UserPicture
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import databinding.UserPicturesBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observers.ObserverWrapper
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * "Local picture" (nav_local_picture): the photos the player imported, newest first. The button
 * imports another one (picker or camera, then the crop); a tap opens a picture in the game, after
 * the pay-to-import dialog while it is locked; a card's "more" button offers delete.
 */
class UserPicturesFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Non-null only between onCreateView and onDestroyView; the layout listener reads it and stops
     * once it is null.
     */
    @JvmField
    var binding: UserPicturesBinding? = null

    /**
     * Created on first use through defaultViewModelProviderFactory and
     * defaultViewModelCreationExtras below, so it needs the fragment attached.
     */
    val viewModel: UserPicturesViewModel by lazy { ViewModelProvider(this)[UserPicturesViewModel::class.java] }

    private val picturesLauncher = PicturesLauncher(UserPicturesFragmentHolder(this))
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created.
     */
    private val pickLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), picturesLauncher)

    /**
     * Volatile so the double-checked lock in generatedComponent sees a fully built manager.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null
    private var contextFixDisabled = false
    private var injected = false

    init {
        // Called during construction so that view models asking for a SavedStateHandle through
        // SAVED_STATE_REGISTRY_OWNER_KEY can get one.
        enableSavedStateHandles()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = UserPicturesBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts at 0, so nothing is built until the list has been measured with a non-zero width.
        val lastWidth = Ref.IntRef()
        binding!!.list.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // LayoutWidthListener's user-pictures mode: the grid is rebuilt when the width changes.
            override fun onGlobalLayout() {
                // This reads the fragment's property, so a layout pass after onDestroyView returns
                // here.
                val binding = binding ?: return
                if (lastWidth.element != binding.list.width) {
                    lastWidth.element = binding.list.width
                    // The grid gets one column per 180dp and at least 2.
                    val spanCount = (lastWidth.element / MaterialUtils.dpToPxInt(180)).coerceAtLeast(2)
                    // A new adapter per width, so the old observer is removed first; otherwise
                    // earlier adapters would keep receiving the list.
                    val adapter = GalleryAdapter(viewModel)
                    binding.list.adapter = adapter
                    (binding.list.layoutManager as StaggeredGridLayoutManager).spanCount = spanCount
                    viewModel.pictures.removeObservers(viewLifecycleOwner)
                    viewModel.pictures.observe(viewLifecycleOwner, ObserverWrapper(18, ActionLambda(11, this@UserPicturesFragment, adapter)))
                    binding.button.setOnClickListener { openPicker() }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Offers the device's pictures, with the camera (writing to a new cache file) as the other choice. */
    private fun openPicker() {
        val context = requireContext()
        // The camera folder is created if missing, and the millisecond timestamp gives each shot
        // its own file name.
        val photo = File(File(context.cacheDir, "camera").apply { mkdirs() }, "${System.currentTimeMillis()}.jpg")
        val cameraUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", photo)
        // The camera writes to EXTRA_OUTPUT and returns no data URI, so the launcher needs this
        // URI to find the shot.
        picturesLauncher.pendingUri = cameraUri
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // The chooser shows the content pickers, with the camera offered as an extra choice.
        val chooser = Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
        pickLauncher.launch(chooser)
    }

    /** The crop's answer (request 69): the cropped file becomes a new user picture, as its file:// URI. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled crop or a missing intent leave the list unchanged.
        if (requestCode != CropImageActivity.REQUEST_CROP || resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        val output = data.getParcelableExtra<Uri>("Cross_Stitch.OutputUri") ?: return
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // inJustDecodeBounds reads only the width and height, without allocating a bitmap;
        // output.path is opened as a plain file.
        java.io.FileInputStream(output.path).use { BitmapFactory.decodeStream(it, null, bounds) }
        // A new, not yet imported picture: id 0 and no work path.
        val picture = UserPicture(0, output.toString(), bounds.outWidth, bounds.outHeight, System.currentTimeMillis(), false, null)
        // Read on the main thread so the lazy view model is not first created inside the IO
        // coroutine.
        val model = viewModel
        // The fragment's lifecycle scope, not the view's, so the save can finish while the view is
        // torn down.
        lifecycleScope.launch(Dispatchers.IO) { refreshPicture(model, picture) }
    }

    /** Opens an unlocked picture: NewWorkDialog when it already has works, else the game. */
    fun showImportDialog(count: Int, item: UserPicture, view: View) {
        val size = Ref.IntRef()
        size.element = count
        // The count is boxed in an IntRef and passed to OpenWorkLambda, which is invoked directly
        // with both arguments null.
        OpenWorkLambda(size, item, this, view, null).invoke(null, null)
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Built at most once per fragment; later calls reuse the same manager.
        return componentManager!!.generatedComponent()
    }

    private fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
                as ViewComponentManager.FragmentContextWrapper
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // When there is no host context and the context fix is not disabled, callers get null
        // instead of a wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        // Guarded so a re-attached fragment does not request its component again.
        if (!injected) {
            injected = true
            (generatedComponent() as UserPicturesFragmentComponent).javaClass
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get the component-aware context wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Hilt's factory wraps the default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** The fragment library linked here predates default creation extras; they are supplied here. */
    override val defaultViewModelCreationExtras: CreationExtras
        get() {
        val extras = MutableCreationExtras()
        // requireActivity makes this throw when read before attach.
        extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] = requireActivity().application
        extras[SAVED_STATE_REGISTRY_OWNER_KEY] = this
        extras[VIEW_MODEL_STORE_OWNER_KEY] = this
        // DEFAULT_ARGS_KEY is set only when the fragment has arguments.
        arguments?.let { extras[DEFAULT_ARGS_KEY] = it }
        return extras
    }

    companion object {
        /** Read by GalleryDialogClickListener; it only names the class. */
        @JvmField
        val initMarker = 0

        /** Beans a locked imported picture costs in the pay-to-import dialog (the code names no value). */
        @JvmField
        val IMPORT_PRICE = 200
    }
}
