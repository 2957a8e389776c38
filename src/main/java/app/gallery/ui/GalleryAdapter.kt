/*
 * Drives one RecyclerView list in one of two modes, chosen by the constructor: kind 0 shows
 * category groups mixed with ad rows, and kind 1 shows user pictures. getItemViewType picks each
 * row's type, onCreateViewHolder inflates the matching holder, and onBindViewHolder or bindItem
 * fills it. Each data-bound holder observes a lock flag from a local key-value store, turned into
 * LiveData. track keeps one such LiveData per holder, so a recycled holder drops its old observer.
 * The untyped fields source, viewModel and listener hold different objects in each kind and are
 * cast back where they are used.
 */
package app.gallery.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.ui.GroupPictureDiffCallback
import app.home.ui.CardViewHolder
import app.home.ui.NativeAdViewHolder
import com.alrotia.crossstitch.model.UserPicture
import com.google.android.gms.ads.AdView
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.model.Group
import com.alrotia.crossstitch.ui.gallery.CategoryViewModel
import com.alrotia.crossstitch.ui.gallery.UserPicturesViewModel
import config.SiblingAppFlags
import bindings.CategoryItemBinding
import app.databinding.NativeAdItemBinding
import bindings.UserPictureItemBinding
import kotlinx.coroutines.flow.map
import app.knitting.ui.NativeAdContent
import app.util.ViewExtensions
import viewbinding.CardItemBinding

// Implementation: RecyclerView adapter (list/grid of items).
class GalleryAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    // 0: groups of a category, 1: user pictures
    private val kind: Int

    /**
     * In kind 0 this is the banner AdView for card rows and may be null; in kind 1 it is the
     * UserPicturesViewModel handed to each picture holder.
     */
    private val source: Any?

    @JvmField
    var viewModel: Any

    /**
     * In kind 0 this is the GroupItemListener and viewModel is the CategoryViewModel; in kind 1
     * this is a four-argument click function and viewModel is a three-argument one.
     */
    @JvmField
    var listener: Any?

    // The state source each holder is currently bound to.
    private val boundStates = HashMap<RecyclerView.ViewHolder, LiveData<Boolean>>()

    /**
     * put returns the LiveData previously stored for this holder, and that LiveData's observers
     * for owner are removed, so a recycled holder stops reacting to its former item's key. An
     * entry stays in the map until the same holder is bound again.
     */
    private fun track(holder: RecyclerView.ViewHolder, data: LiveData<Boolean>, owner: LifecycleOwner): LiveData<Boolean> {
        boundStates.put(holder, data)?.removeObservers(owner)
        return data
    }

    /**
     * In kind 0 a negative group id becomes the view type itself: id -1 gives -1, the banner card,
     * and id -2 gives -2, which onCreateViewHolder treats as a native ad. Ids of zero or more give
     * 0, a normal group. Kind 1 returns 0 for every item.
     */
    override fun getItemViewType(i: Int): Int {
        return when (kind) {
            0 -> if ((getItem(i) as Group).id < 0) (getItem(i) as Group).id else 0
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (kind) {
            0 -> bindItem(holder, i)
            else -> {
                val pic = getItem(i) as UserPicture
                (holder as UserPictureViewHolder).binding.setName(pic.src)
                // A stored value of 1 under "userpic_<id>" means unlocked; any other value maps to
                // false.
                holder.viewModel.gameStateRepository.localStore.observeValue("userpic_" + pic.id)
                    .map { it == 1 }
                    .asLiveData()
                    .let { track(holder, it, holder.binding.lifecycleOwner!!) }
                    .observe(holder.binding.lifecycleOwner!!) { unlocked ->
                        holder.binding.setUnlocked(unlocked)
                        // The card's tap (with the lock state) and the lock icon follow the state.
                        ItemVisibilityLambda(holder.binding, holder, pic, i).invoke(unlocked)
                    }
                holder.binding.setMoreClickListener(View.OnClickListener { holder.itemMoreClick.invoke(it, pic, i) })
                // Applies the binding variables now instead of on the next frame, so a recycled
                // row does not briefly show the previous item's values.
                holder.binding.executePendingBindings()
            }
        }
    }


    /**
     * In kind 0 the view type selects the holder: 0 gives a group row, -1 a banner card, and any
     * other value a native ad row. Only the data-bound holders get the parent's view-tree
     * lifecycle owner, which the LiveData observers later read with !!, so they throw if it is
     * absent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> when (i) {
                0 -> CategoryViewHolder(
                    CategoryItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).apply { lifecycleOwner =
                        parent.findViewTreeLifecycleOwner()
                    },
                    viewModel as CategoryViewModel,
                    listener as GroupItemListener?
                )

                -1 -> CardViewHolder(
                    CardItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )

                else -> NativeAdViewHolder(
                    NativeAdItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }

            else -> UserPictureViewHolder(
                UserPictureItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply { lifecycleOwner =
                    parent.findViewTreeLifecycleOwner()
                },
                source as UserPicturesViewModel,
                listener as (Any?, Any?, Any?, Any?) -> Unit,
                viewModel as (Any?, Any?, Any?) -> Unit
            )
        }
    }

    /**
     * Category mode: a null banner ad hides the card row.
     */
    constructor(source: AdView?, viewModel: CategoryViewModel, listener: GroupItemListener?) : super(
        GroupPictureDiffCallback(6)
    ) {
        kind = 0
        this.source = source
        this.viewModel = viewModel
        this.listener = listener
    }

    /**
     * User-picture mode: the click handlers are the no-op objects, stored in viewModel and
     * listener.
     */
    constructor(viewModel: UserPicturesViewModel) : super(
        GroupPictureDiffCallback(8)
    ) {
        kind = 1
        this.source = viewModel
        this.viewModel = NoOpPictureClickHandler.USER_PICTURE_ITEM_CLICK
        this.listener = NoOpItemClick.INSTANCE
    }

    private fun bindItem(holder: RecyclerView.ViewHolder, i: Int) {
        val item = getItem(i) as Group
        if (getItemViewType(i) == 0) {
            val vh = holder as CategoryViewHolder
            // INVISIBLE keeps the badge's layout space, unlike GONE.
            vh.binding.newBadge.visibility = if (!item.isNew) View.INVISIBLE else View.VISIBLE
            // A tap opens the group's picture list from its cover (the body of ViewClickDispatcher
            // case 8, a merged dispatcher kept out of the build).
            vh.binding.setClickListener(View.OnClickListener { vh.itemClickListener.openPictureList(it, vh.binding.image, item) })
            vh.binding.setCoverPath(item.coverPath())
            vh.binding.setTitle(item.displayName(vh.itemView.context))
            // The number and the resource text are joined with no separator, for example 12
            // followed by the pictures string.
            vh.binding.setCount(item.size.toString() + vh.itemView.context.getString(R.string.pictures))
            vh.binding.setPrice(ViewExtensions.formatPrice(item.price))
            // locked is the negation of "stored value is 1" under "group_<id>", the key that
            // unlockGroup sets to 1. A value of 1 shows the group unlocked; anything else shows it
            // locked.
            vh.viewModel.cloudStateRepository.localStore.observeValue("group_" + item.id)
                .map { it == 1 }
                .map { !it }
                .asLiveData()
                .let { track(vh, it, vh.binding.lifecycleOwner!!) }
                .observe(vh.binding.lifecycleOwner!!) { locked ->
                    vh.binding.setLocked(locked)
                }
            vh.binding.executePendingBindings()
        } else if (getItemViewType(i) == -1) {
            val vh = holder as CardViewHolder
            val adView = source as AdView?
            val binding = vh.binding
            // A View can have only one parent, so the single AdView is detached from any earlier
            // row and the container is emptied before the ad is added. Without this, addView
            // throws IllegalStateException.
            if (adView != null) {
                binding.cardContainer.visibility = View.VISIBLE
                if (binding.cardContainer.childCount > 0) {
                    binding.cardContainer.removeAllViews()
                }
                if (adView.parent != null) {
                    val parent = adView.parent
                    (parent as ViewGroup).removeView(adView)
                }
                binding.cardContainer.addView(adView)
            } else {
                binding.cardContainer.visibility = View.GONE
            }
        } else {
            // No network ad is loaded here: the flag picks one of two fixed promotions whose
            // images come from the app's assets.
            val content = if (SiblingAppFlags.crossStitchAppMissing) {
                NativeAdContent().apply {
                    callToAction = "Install Now"
                    headline = "Cross Stitch Book"
                    body = "Cross stitch your own photo."
                    imageUrl = "file:///android_asset/ad/ad1.jpg"
                    iconUrl = "file:///android_asset/ad/ad1_icon.png"
                    starRating = 4.5f
                    storePackage = "com.example.crossstitch"
                }
            } else {
                NativeAdContent().apply {
                    callToAction = "Install Now"
                    headline = "Cross Stitch Coloring Book"
                    body = "Cross stitch your coloring works."
                    imageUrl = "file:///android_asset/ad/ad2.jpg"
                    iconUrl = "file:///android_asset/ad/ad2_icon.png"
                    starRating = 4.8f
                    storePackage = "com.example.coloring.crossstitch"
                }
            }
            (holder as NativeAdViewHolder).binding.nativeAdView.bindAd(content)
        }
    }
}
