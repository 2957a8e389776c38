/*
 * Wraps a native-ad item's binding as a RecyclerView holder whose item view is the binding's root.
 */
package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.ui.view.MyNativeAdView;

import app.databinding.NativeAdItemBinding;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
	
	public final NativeAdItemBinding binding;

	public NativeAdViewHolder(NativeAdItemBinding binding) {
		super(binding.root);
		this.binding = binding;
	}
}
