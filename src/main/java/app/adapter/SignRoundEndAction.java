package app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.alrotia.crossstitch.R;

import app.databinding.DailySignDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the reward count animation ends. Only the last day of a round (index 8 of 0..8) sets
 * the round-end text, in yellow.
 */
public final class SignRoundEndAction extends Lambda implements Function0 {
	public final int round;
	public final MakeUpFragment dialog;
	
	public SignRoundEndAction(int round, MakeUpFragment dialog) {
		super(0);
		this.round = round;
		this.dialog = dialog;
	}
	
	@Override
	public final Object invoke() {
		if (this.round % 9 == 8) {
			MakeUpFragment dialog;
			DailySignDialogBinding binding = (dialog = this.dialog).binding;
			TextView textView;
			// `binding` is null after the view is destroyed, so both updates are skipped.
			if (binding != null && (textView = (TextView)binding.description) != null) {
				textView.setText(R.string.sign_round_end);
			}
			
			if ((binding = dialog.binding) != null && (textView = (TextView)binding.description) != null) {
				textView.setTextColor(Color.YELLOW);
			}
		}
		
		return Unit.INSTANCE;
	}
}
