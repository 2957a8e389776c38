/*
 * Runs when the card collection dialog appears and sets up its redeem button from the view model's
 * collected-card mask. The dialog arrives through a shared holder, because this listener is built
 * before create() returns and the holder is filled before the dialog is shown. The button is
 * enabled only for a full mask. It is hidden, with the description switched to the awarded text,
 * once the mask is one bit wider. Its text color is then chosen from the final enabled state.
 */
package app.adapter;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import bindings.BeansDialogBinding;
import app.math.MathUtils;

import com.alrotia.crossstitch.R;

import kotlin.jvm.internal.Ref;

public final class CollectCardsShowListener implements DialogInterface.OnShowListener {
    public final Ref.ObjectRef dialogRef;
    public final CollectCardsDialog owner;
    /**
     * Only the length of this array is read here, to size the two masks.
     */
    public final int[] cardIds;
    /**
     * Inserted into the awarded description text.
     */
    public final int awardAmount;

    public CollectCardsShowListener(Ref.ObjectRef dialogRef, CollectCardsDialog owner, int[] cardIds, int awardAmount) {
        this.dialogRef = dialogRef;
        this.owner = owner;
        this.cardIds = cardIds;
        this.awardAmount = awardAmount;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Ref.ObjectRef objectRef = this.dialogRef;
        CollectCardsDialog collectCardsDialog = this.owner;
        int[] ids = this.cardIds;
        // The positive button is the redeem button.
        Button positiveButton = ((AlertDialog) objectRef.element).getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTypeface(Typeface.DEFAULT_BOLD);
        // Redeeming needs every card bit set
        positiveButton.setEnabled(collectCardsDialog.getViewModel().collectedCards >= MathUtils.powerOfTwo(ids.length) - 1);
        // The mask one bit wider than the full card set means the award was already given. The
        // button is hidden and the awarded text shown.
        if (collectCardsDialog.getViewModel().collectedCards == MathUtils.powerOfTwo(ids.length + 1) - 1) {
            // The awarded mask is larger than the full mask, so the enable check above also
            // passed. The button is therefore hidden rather than disabled, and the description is
            // rewritten through the owner's binding.
            positiveButton.setVisibility(View.GONE);
            BeansDialogBinding dialogBinding = collectCardsDialog.binding;
            ((TextView) dialogBinding.description).setText(collectCardsDialog.getString(R.string.collect_cards_awarded, Integer.valueOf(this.awardAmount)));
        }
        // Runs after setEnabled, so the color always matches the enabled state, including for a
        // button that was just hidden.
        if (positiveButton.isEnabled()) {
            positiveButton.setTextColor(collectCardsDialog.getResources().getColor(R.color.color_FFC800));
        } else {
            positiveButton.setTextColor(collectCardsDialog.getResources().getColor(R.color.disabled_color));
        }
    }
}
