/*
 * Drives a home-screen list of categories with five row kinds: a picture banner, a free-picture
 * grid, an own-promotion native ad card, a slot that hosts a shared AdView, and ordinary category
 * rows with a nested picture list. getItemViewType maps each Category's type to a row kind, and
 * onCreateViewHolder and onBindViewHolder branch on that same kind, so the two must stay in step.
 * The spanCount constructor value is used as a width in pixels, compared with dpToPxInt results,
 * to size the banner and pick free-grid columns. The attach and detach hooks start and stop the
 * banner's auto-scroll.
 */
package app.home.ui

import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.knitting.ui.NativeAdContent
import com.google.android.gms.ads.AdView
import com.alrotia.crossstitch.model.Picture
import com.zhpan.bannerview.BannerViewPager
import config.SiblingAppFlags
import category.Category
import app.databinding.CategoryItemBinding
import app.databinding.FreePictureItemBinding
import app.databinding.NativeAdItemBinding
import app.databinding.PictureItemBinding
import com.alrotia.crossstitch.R
import app.ui.GroupPictureDiffCallback
import app.gallery.ui.GroupItemListener
import com.zhpan.bannerview.transform.ScaleInTransformer
import app.material.util.MaterialUtils
import viewbinding.CardItemBinding
import kotlin.math.max
import kotlin.math.min

/**
 * The click listeners are handed to holders at creation time; adClickListener reaches only free
 * rows, and the single adView instance is shared by every slot row.
 */
class HomeAdapter(
    private val spanCount: Int,
    private val adView: AdView?,
    private val itemClickListener: PictureClickListener?,
    private val pictureClickListener: PictureClickListener?,
    private val detailClickListener: GroupItemListener?,
    private val adClickListener: ((Picture, View) -> Unit)?
) : ListAdapter<Category, RecyclerView.ViewHolder>(GroupPictureDiffCallback(9) as DiffUtil.ItemCallback<Category>) {

    /**
     * Only the negative type codes -1 to -4 select special rows; every other value, including any
     * non-negative one, becomes a category row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            -1 -> TYPE_BANNER
            -2 -> TYPE_FREE
            -3 -> TYPE_AD
            -4 -> TYPE_VIP
            else -> TYPE_GROUP
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_BANNER -> {
                val binding =
                    PictureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setLifecycleOwner(parent.findViewTreeLifecycleOwner())
                // The reveal width is clamped to lie between the 24dp and 180dp values. For
                // example, if the three dp values come to 640, 360 and 48 px, a 1080 px width
                // gives min((1080-640)/2, 360) = 220, then max(220, 48) = 220 on each side, and a
                // banner height of (1080-440)*9/16 = 360.
                val bv = binding.banner as BannerViewPager<Picture>
                // let neighbouring pages peek in on both sides
                val revealWidth = max(
                    min((spanCount - MaterialUtils.dpToPxInt(320)) / 2, MaterialUtils.dpToPxInt(180)),
                    MaterialUtils.dpToPxInt(24)
                )
                bv.setRevealWidth(revealWidth, revealWidth)
                val transformer = ScaleInTransformer(0.2f)
                bv.addPageTransformer(transformer)
                // 16:9 banner
                bv.layoutParams.height = (spanCount - revealWidth * 2) * 9 / 16
                PictureViewHolder(binding, pictureClickListener)
            }

            TYPE_FREE -> {
                val binding =
                    FreePictureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setLifecycleOwner(parent.findViewTreeLifecycleOwner())
                FreePictureViewHolder(binding, spanCount, pictureClickListener, adClickListener)
            }

            TYPE_AD -> {
                // Unlike the other branches, this binding gets no lifecycle owner.
                val binding =
                    NativeAdItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                NativeAdViewHolder(binding)
            }

            TYPE_VIP -> {
                val binding =
                    CardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                CardViewHolder(binding)
            }

            else -> {
                val binding =
                    CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setLifecycleOwner(parent.findViewTreeLifecycleOwner())
                CategoryViewHolder(binding, spanCount, itemClickListener, detailClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the type created for the same view type, so a mismatch
        // throws ClassCastException.
        if (getItemViewType(position) == TYPE_BANNER) {
            val item = getItem(position)!!
            val vh = holder as PictureViewHolder
            // Each bind builds a new ItemCallbackHolder and feeds the banner a new page list, so a
            // recycled holder shows the new item's pictures.
            val ich = ItemCallbackHolder()
            val binding = vh.binding
            val bv = binding.banner as BannerViewPager<Picture>
            bv.setAdapter(ich)
            // Banner rows require a non-null pictures list; the `!!` throws otherwise.
            bv.create(item.pictures!!)
            ich.itemCallback = ItemClickLambda(vh, 0)
            binding.executePendingBindings()
        } else if (getItemViewType(position) == TYPE_FREE) {
            val item = getItem(position)!!
            val vh = holder as FreePictureViewHolder
            // One click handler goes into the constructor and a second one is set as secondary
            // after the list is submitted.
            val adapter = MultiTypeAdapter(PictureClickLambda(vh, 1))
            val binding = vh.binding
            binding.recyclerView.setAdapter(adapter)
            // Widths of at least 720dp get 4 columns and only the first 8 pictures, which fill two
            // rows. A list with fewer than 8 is shown whole.
            val spanCount = if (vh.spanCount >= MaterialUtils.dpToPxInt(720)) 4 else 3
            val layoutManager = binding.recyclerView.layoutManager
            (layoutManager as GridLayoutManager).setSpanCount(spanCount)
            if (spanCount == 4) {
                // The min keeps subList inside the list, since subList(0, 8) on a 5-picture list
                // would throw IndexOutOfBoundsException.
                adapter.submitList(item.pictures!!.subList(0, min(8, item.pictures!!.size)))
            } else {
                adapter.submitList(item.pictures!!)
            }
            adapter.secondary = PictureClickLambda(vh, 0)
            binding.executePendingBindings()
        } else if (getItemViewType(position) == TYPE_AD) {
            val ad: NativeAdContent?
            if (SiblingAppFlags.coloringAppMissing) {
                ad = NativeAdContent().apply {
                    callToAction = "Install Now"
                    headline = "Cross Stitch Coloring Book"
                    body = "Cross stitch your coloring works."
                    imageUrl = "file:///android_asset/ad/ad2.jpg"
                    iconUrl = "file:///android_asset/ad/ad2_icon.png"
                    starRating = 4.8f
                    storePackage = "com.example.coloring.crossstitch"
                }
            } else if (SiblingAppFlags.crossStitchAppMissing) {
                ad = NativeAdContent().apply {
                    callToAction = "Install Now"
                    headline = "Cross Stitch Book"
                    body = "Cross stitch your own photo."
                    imageUrl = "file:///android_asset/ad/ad1.jpg"
                    iconUrl = "file:///android_asset/ad/ad1_icon.png"
                    starRating = 4.5f
                    storePackage = "com.example.crossstitch"
                }
            } else {
                ad = null
            }
            val vh = holder as NativeAdViewHolder
            val binding = vh.binding
            if (ad != null) {
                binding.adCard.setVisibility(View.VISIBLE)
                binding.nativeAdView.bindAd(ad)
            } else {
                binding.adCard.setVisibility(View.GONE)
            }
        } else if (getItemViewType(position) == TYPE_VIP) {
            // One AdView can have only one parent, and addView throws if the child is still
            // attached elsewhere. So the slot is cleared and the view is pulled out of any earlier
            // container before it is added. Binding a second slot therefore moves the ad there.
            val adv = adView
            val vh = holder as CardViewHolder
            val binding = vh.binding
            val lil = binding.cardContainer
            if (adv != null) {
                lil.setVisibility(View.VISIBLE)
                if (lil.childCount > 0) {
                    lil.removeAllViews()
                }
                if (adv.parent != null) {
                    val parent = adv.parent as ViewGroup
                    parent.removeView(adv)
                }
                lil.addView(adv)
            } else {
                lil.setVisibility(View.GONE)
            }
        } else {
            val item = getItem(position)!!
            val vh = holder as CategoryViewHolder
            val binding = vh.binding
            val c = binding.root.context
            binding.setDescription(item.describe(c))
            // get language
            val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                c.resources.configuration.locales[0].language
            } else {
                c.resources.configuration.locale.language
            }
            val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                c.resources.configuration.locales[0].country
            } else {
                c.resources.configuration.locale.country
            }
            var name = item.name
            // localize group name
            if (language.startsWith("zh", true)) {
                name = if (country.startsWith("tw", true) || country.startsWith("hk", true)) {
                    item.nameTraditional ?: name
                } else {
                    item.nameSimplified ?: name
                }
            }
            binding.setTitle(name)
            // A new nested adapter is created on each bind, and works must be non-null.
            val adapter = GroupAdapter(vh.spanCount)
            binding.recyclerView.adapter = adapter
            adapter.submitList(item.works!!)
            adapter.clickCallback = ItemClickLambda(vh, 1)
            // "More" opens the category screen with the category's id and localized name (the
            // body of ViewClickDispatcher case 9).
            binding.setClickHandler(View.OnClickListener {
                val fragment = vh.categoryListener.fragment
                val navController = NavHostFragment.findNavController(fragment)
                val bundle = Bundle()
                bundle.putInt("cid", item.id)
                bundle.putString("name", item.getName(fragment.requireContext()))
                navController.navigate(R.id.nav_category, bundle, null)
            })
            binding.executePendingBindings()
        }
    }

    /**
     * The loop runs only while the banner row is attached, so auto-scroll stops once the row
     * scrolls off screen.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is PictureViewHolder) {
            val bv = holder.binding.banner as BannerViewPager<Picture>
            bv.startLoop()
            Log.d("Knitting", "===============startLoop")
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is PictureViewHolder) {
            val bv = holder.binding.banner as BannerViewPager<Picture>
            bv.stopLoop()
            Log.d("Knitting", "===============stopLoop")
        }
    }

    /**
     * These values are internal view types; the Category type codes that map onto them live in
     * getItemViewType.
     */
    companion object {
        private const val TYPE_BANNER = 0
        private const val TYPE_FREE = 1
        private const val TYPE_GROUP = 2
        private const val TYPE_AD = 3
        private const val TYPE_VIP = 4
    }
}
