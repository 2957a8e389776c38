package app.sharing;

import android.widget.RadioGroup;

import com.alrotia.crossstitch.R;

import app.adapter.PaintingThreadDialog;
import app.databinding.PaintingThreadDialogBinding;

/**
 * The stitch-count choice of the paint-a-thread dialog (RadioCheckListener case 1, taken over on
 * its own): the price follows the choice, and free paintings show only for 1000 stitches.
 */
public final class PaintingRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PaintingThreadDialog dialog;

    public PaintingRadioListener(PaintingThreadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The id is stored before any branch, so it is kept even for ids that fall through to the
        // 300 price.
        dialog.selectedStitchId = checkedId;
        PaintingThreadDialogBinding binding = dialog.binding;
        if (checkedId == R.id.stitch1000) {
            binding.price.setText("100");
            // A null free count is treated as 0.
            Integer freeCount = (Integer) dialog.getViewModel().paintingsFlow.getValue();
            int stitchFree = freeCount != null ? freeCount : 0;
            // With free uses left, the free label replaces the price.
            if (stitchFree > 0) {
                binding.freePainting.setVisibility(0);
                binding.price.setVisibility(8);
                binding.freePainting.setText("x" + stitchFree + dialog.requireContext().getResources().getString(R.string.free));
            } else {
                binding.freePainting.setVisibility(8);
                binding.price.setVisibility(0);
            }
            return;
        }
        // stitch2000 shows 200, and any other id shows 300.
        binding.price.setText(checkedId == R.id.stitch2000 ? "200" : "300");
        binding.freePainting.setVisibility(8);
        binding.price.setVisibility(0);
    }
}
