package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.ui.view.MyNativeAdView;

import app.databinding.LockThreadDialogBinding;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
	
	public final LockThreadDialogBinding binding;

	public NativeAdViewHolder(LockThreadDialogBinding binding) {
		// The binding's root must be a MyNativeAdView, or this cast fails.
		super((MyNativeAdView) binding.root);
		this.binding = binding;
	}
}
