package app.gallery.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.GroupPictureDiffCallback
import bindings.UserPictureItemBinding
import coil.Coil
import coil.request.ImageRequest
import com.alrotia.crossstitch.KnittingApp
import com.alrotia.crossstitch.model.UserPicture
import com.alrotia.crossstitch.ui.gallery.UserPicturesViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.io.File

/**
 * The user pictures grid (GalleryAdapter's user-picture mode). [listener] gets a card tap as
 * (view, picture, position, unlocked), [viewModel] the "more" button as (view, picture, position);
 * both do nothing until the list observer (ActionLambda case 11) sets them.
 */
class UserPictureAdapter(
    private val source: UserPicturesViewModel,
    private val owner: LifecycleOwner
) : ListAdapter<Any, RecyclerView.ViewHolder>(GroupPictureDiffCallback(8)) {

    @JvmField
    var listener: (View, UserPicture, Int, Boolean) -> Unit = { _, _, _, _ -> }

    @JvmField
    var viewModel: (View, UserPicture, Int) -> Unit = { _, _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        UserPictureViewHolder(
            UserPictureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            source,
            { view: Any?, pic: Any?, pos: Any?, unlocked: Any? -> listener(view as View, pic as UserPicture, pos as Int, unlocked as Boolean) },
            { view: Any?, pic: Any?, pos: Any? -> viewModel(view as View, pic as UserPicture, pos as Int) }
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val vh = holder as UserPictureViewHolder
        val pic = getItem(i) as UserPicture
        val binding = vh.binding
        Coil.imageLoader(binding.image.context).enqueue(
            ImageRequest.Builder(binding.image.context).data(File(pic.src)).target(binding.image).build()
        )
        // Status 1 means unlocked, and any other value shows the picture as locked.
        @Suppress("UNCHECKED_CAST")
        val status = (vh.viewModel.gameStateRepository.localStore.observeValue("userpic_" + pic.id) as Flow<Int?>)
            .map { it == 1 }
            .asLiveData()
        @Suppress("UNCHECKED_CAST")
        (binding.root.tag as? Pair<LiveData<Boolean>, Observer<Boolean>>)?.let { it.first.removeObserver(it.second) }
        val observer = Observer<Boolean> { unlocked ->
            // The lock shows only while the picture is locked and the player is not VIP.
            binding.lockIcon.visibility = if (!unlocked && !KnittingApp.isVip) View.VISIBLE else View.GONE
            binding.root.setOnClickListener { v -> vh.itemClick.invoke(v, pic, i, unlocked) }
        }
        binding.root.tag = Pair(status, observer)
        status.observe(owner, observer)
        // The click handler keeps the position as it was at bind time.
        binding.more.setOnClickListener { v -> vh.itemMoreClick.invoke(v, pic, i) }
    }
}
