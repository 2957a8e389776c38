/*
 * Updates views of a LockThreadDialog from a value it receives, choosing the action by the mode
 * fixed at construction. In invoke, mode 0 writes an Integer into the balance text and mode 1
 * enables or disables the videoAd view from a Boolean. Any other mode switches between the
 * free-use label and the price view. host.binding must be non-null whenever it runs.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.alrotia.crossstitch.R;

import app.databinding.LockThreadDialogBinding;

public final class StitchCountUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

   public final int mode;
   public final LockThreadDialog host;

   public StitchCountUpdater(LockThreadDialog host, int mode) {
      super(1);
      this.mode = mode;
      this.host = host;
   }

   public final void updateView(Integer count) {
      int mode = this.mode;
      LockThreadDialog host = this.host;
      switch(mode) {
         case 0:
            {
               LockThreadDialogBinding binding = host.binding;
               TextView countText = binding.balance;
               countText.setText(String.valueOf(count.intValue()));
               return;
            }
         default:
            // Shows the free-use count when there is one, otherwise the price view.
            if(count.intValue() > 0) {
               host.binding.freeLock.setVisibility(View.VISIBLE);
               host.binding.price.setVisibility(View.GONE);
               LockThreadDialogBinding binding = host.binding;
               String free = host.requireContext().getResources().getString(R.string.free);
               // A count of 3 gives "x3" followed directly by the free string, with no space
               // between.
               String text = "x" + count + free;
               binding.freeLock.setText(text);
            } else {
               host.binding.freeLock.setVisibility(View.GONE);
               host.binding.price.setVisibility(View.VISIBLE);
            }
            return;
      }
   }

   @Override
   public final Object invoke(Object value) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      switch(this.mode) {
         case 0:
            this.updateView((Integer)value);
            return unit;
         case 1:
            {
               Boolean enabled = (Boolean)value;
               LockThreadDialogBinding binding = this.host.binding;
               TextView unlockButton = binding.videoAd;
               unlockButton.setEnabled(enabled);
               return unit;
            }
         default:
            this.updateView((Integer)value);
            return unit;
      }
   }
}
