/*
 * Wraps a native ad layout binding as a RecyclerView row. Its root must be a MyNativeAdView, or
 * the constructor's cast throws.
 */
package app.gallery.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.ui.view.MyNativeAdView;
import bindings.LockThreadDialogBinding;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public final LockThreadDialogBinding binding;


    public  NativeAdViewHolder(LockThreadDialogBinding binding) {
        super((MyNativeAdView) binding.root);
        this.binding = binding;
    }
}
