/*
 * Shows KeyboardState items as ColorBallView rows in a RecyclerView. The three images are loaded
 * once, when the adapter is built, and every row view shares them. Binding pushes the item's
 * colour, index, texture and flags onto the view and wires its clicks to the holder's handler.
 * When the holder at layout position 0 attaches, onItemBound receives its view and the first item.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.knitting.ui.ColorBallView
import com.alrotia.crossstitch.KnittingActivity
import com.alrotia.crossstitch.R

class PatternListAdapter(
    activity: KnittingActivity,
    private val columnCount: Int,
    private val onItemBound: (View, KeyboardState) -> Unit
) : ListAdapter<KeyboardState, RecyclerView.ViewHolder>(@Suppress("UNCHECKED_CAST") (GroupPictureDiffCallback(0) as DiffUtil.ItemCallback<KeyboardState>)) {

    private val context: Context = activity
    /** Runs on a colour click with the view, the item and its position (ActivityCallback sets ItemClickHandler). */
    @JvmField var callback: Function3<*, *, *, *> = KeyboardCallback.INSTANCE
    /**
     * Both drawables must be BitmapDrawable, or the casts throw during construction.
     */
    private val keyboardBitmap: Bitmap = (ContextCompat.getDrawable(context, R.drawable.keyboard) as BitmapDrawable).bitmap
    private val preventBitmap: Bitmap = (ContextCompat.getDrawable(context, R.drawable.ic_prevent) as BitmapDrawable).bitmap
    private val paintDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_paint_16)!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder gets whatever callback is assigned when it is created, so assigning callback
        // later reaches only holders created afterwards.
        return ItemViewHolder(
            ColorBallView(context, keyboardBitmap, preventBitmap, paintDrawable, columnCount),
            callback
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = getItem(i) as KeyboardState

        (holder as ItemViewHolder).apply {
            // Any exception while binding is swallowed, which leaves the view with its previous
            // state and listener.
            try {
                binding.setState(
                    item.color, item.wordIdx, item.textureId,
                    item.isSelected, item.isFinished, item.isProtected, item.isPainting
                )
                binding.setOnClickListener { v -> @Suppress("UNCHECKED_CAST") (itemClick as Function3<Any?, Any?, Any?, Any?>).invoke(v, item, i) }
            } catch (e: Exception) {
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {}

    /**
     * Fires on each attach of the first row, for example after it scrolls back into view.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder.layoutPosition == 0) {
            val item = getItem(0) as KeyboardState
            onItemBound(holder.itemView, item)
        }
    }
}
