/*
 * Handles clicks in the unlock dialog. Action 0 opens the beans purchase dialog and dismisses the
 * AlertDialog held in the ObjectRef. Any other action compares the coin balance with the
 * fragment's price. With enough coins it launches unlockGroup in the view model's scope, stretches
 * animationView from anchorView to secondaryView and plays it, then runs a shrink-then-grow scale
 * pair. Without enough coins it opens the purchase dialog with true and dismisses the dialog if
 * one is held.
 */
package app.gallery.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.purchase.coroutines.BeansPurchaseDialogFragment
import com.alrotia.crossstitch.R
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Click handler of the unlock dialog: 0 opens the beans shop, any other action tries to unlock the group.
class UnlockClickListener(
    private val fragment: UnlockCategoryDialog,
    private val dialog: Ref.ObjectRef<*>,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                BeansPurchaseDialogFragment(false).show(
                    (fragment.activity as FragmentActivity).supportFragmentManager,
                    "PurchaseBeansDialog"
                )
                (dialog.element as AlertDialog).dismiss()
            }
            else -> {
                // A null balance counts as too few; for example, 50 coins against a price of 60
                // goes to the shop with true.
                val coins = fragment.viewModelDelegate.value.coins.value
                if (coins != null && coins >= fragment.price) {
                    // Spend the beans and unlock the group in the background.
                    val viewModel = fragment.viewModelDelegate.value
                    val price = fragment.price
                    val groupId = fragment.index
                    // The launch is tied to the view model rather than to the click, and it runs
                    // on Default; the animation below does not wait for the spend or the "group_"
                    // write.
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        viewModel.unlockGroup(price, groupId)
                    }

                    // Stretch the animation view from the anchor view to the secondary view and play it.
                    val startPoint = IntArray(2)
                    val anchorView = fragment.binding.anchorView
                    anchorView.getLocationInWindow(startPoint)
                    val x = startPoint[0]
                    val y = startPoint[1]
                    var endX = 0
                    var endY = 0
                    if (fragment.binding.secondaryView != null) {
                        val endPoint = IntArray(2)
                        fragment.binding.secondaryView!!.getLocationInWindow(endPoint)
                        endX = endPoint[0]
                        endY = endPoint[1]
                    }
                    (fragment.binding.animationView.layoutParams as FrameLayout.LayoutParams)
                        .setMargins(x, y, 0, 0)
                    (fragment.binding.animationView.layoutParams as FrameLayout.LayoutParams).width =
                        endX - x
                    (fragment.binding.animationView.layoutParams as FrameLayout.LayoutParams).height =
                        endY - y
                    // Changed LayoutParams take effect only after a layout pass.
                    fragment.binding.animationView.requestLayout()
                    // A failure to load or play the raw animation is only printed, so the scale
                    // animations and the unlock still go ahead.
                    try {
                        fragment.binding.animationView.setAnimation(R.raw.beans_buy_without_sub)
                        fragment.binding.animationView.playAnimation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // scaleViewA shrinks from 1 to 0 with acceleration over 200 ms, then
                    // scaleViewB grows from 0 to 1 with deceleration over 200 ms, about 400 ms in
                    // all. DialogAnimatorListener(fragment, 1) is attached to the second animator.
                    val animatorSet = AnimatorSet()
                    val valueAnimatorA = ValueAnimator.ofFloat(1.0f, 0f)
                    valueAnimatorA.addUpdateListener(
                        ScaleUpdateListener(fragment, 0)
                    )
                    valueAnimatorA.setInterpolator(AccelerateInterpolator(2.0f))
                    valueAnimatorA.setDuration(200)
                    val valueAnimatorB = ValueAnimator.ofFloat(0f, 1.0f)
                    valueAnimatorB.addUpdateListener(
                        ScaleUpdateListener(fragment, 1)
                    )
                    valueAnimatorB.setInterpolator(DecelerateInterpolator(2.0f))
                    valueAnimatorB.setDuration(200)
                    valueAnimatorB.addListener(DialogAnimatorListener(fragment, 1))
                    // after(valueAnimatorA) makes B start when A ends; play(valueAnimatorA) only
                    // adds A, which the set already holds.
                    animatorSet.play(valueAnimatorB).after(valueAnimatorA)
                    animatorSet.play(valueAnimatorA)
                    animatorSet.start()
                } else {
                    BeansPurchaseDialogFragment(true).show(
                        (fragment.activity as FragmentActivity).supportFragmentManager,
                        "PurchaseBeansDialog"
                    )
                    if (dialog.element != null) {
                        (dialog.element as AlertDialog).dismiss()
                    }
                }
            }
        }
    }

}
