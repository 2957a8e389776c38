package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.knitting.ui.ColorBallView
import com.alrotia.crossstitch.KnittingActivity
import com.alrotia.crossstitch.R

/**
 * Binds KeyboardState items into ColorBallView cells. onItemBound receives the view and item at
 * position 0 once that view is attached.
 */
class PatternListAdapter(
    activity: KnittingActivity,
    private val columnCount: Int,
    private val onItemBound: (View, KeyboardState) -> Unit
) : ListAdapter<KeyboardState, RecyclerView.ViewHolder>(GroupPictureDiffCallback(0)) {

    private val context: Context = activity
    private var callback: ItemClickCallback = KeyboardCallback
    /**
     * These casts throw if the drawable is not a BitmapDrawable. The !! below throws if the
     * resource returns null.
     */
    private val keyboardBitmap: Bitmap = (te.f0_2.j(context, R.drawable.keyboard) as BitmapDrawable).bitmap
    private val preventBitmap: Bitmap = (te.f0_2.j(context, R.drawable.ic_prevent) as BitmapDrawable).bitmap
    private val paintDrawable: Drawable = te.f0_2.j(context, R.drawable.ic_paint_16)!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            ColorBallView(context, keyboardBitmap, preventBitmap, paintDrawable, columnCount),
            callback
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = getItem(i) as KeyboardState

        (holder as ItemViewHolder).apply {
            // Exceptions while binding are swallowed, leaving the holder showing whatever it was
            // last bound to.
            try {
                binding.setState(
                    item.color, item.wordIdx, item.textureId,
                    item.isSelected, item.isFinished, item.isProtected, item.isPainting
                )
                // The listener captures the position as of this bind, not the holder's current
                // position.
                binding.setOnClickListener(KeyboardItemClickListener(i, this, item, 0))
            } catch (e: Exception) {
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {}

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Only position 0 triggers onItemBound, and it always reads the first item of the current
        // list.
        if (holder.layoutPosition == 0) {
            val item = getItem(0) as KeyboardState
            onItemBound(holder.itemView, item)
        }
    }
}
