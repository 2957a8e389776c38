/*
 * Callback that takes an Integer count and writes it into the import screen owned by an
 * ImportDialogFragment. With kind 0 the value is a count of free imports: a positive count shows
 * the free-import label and hides the import button, and zero or less only sets the import
 * button's click handler. Any other kind formats the value into the count text.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.alrotia.crossstitch.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import preview.ActivityPreviewBinding;
import app.util.ViewExtensions;

public final class CounterUpdater extends Lambda implements Function1 {
    public final int kind;
    public final ImportDialogFragment owner;

    public CounterUpdater(ImportDialogFragment owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    public final void update(Integer left) {
        int kind = this.kind;
        ImportDialogFragment owner = this.owner;
        switch (kind) {
            case 0:
                // left is unboxed here, so a null value throws. For example, left 3 gives the text
                // "x3" followed by the free string.
                if (left.intValue() > 0) {
                    ActivityPreviewBinding binding = owner.binding;
                    TextView freeImport = binding.freeImport;
                    String freeText = owner.requireActivity().getString(R.string.free);
                    freeImport.setText("x" + left + freeText);
                    freeImport.setVisibility(View.VISIBLE);
                    freeImport.setOnClickListener(owner);
                    binding = owner.binding;
                    binding.importButton.setVisibility(View.GONE);
                } else {
                    ActivityPreviewBinding binding = owner.binding;
                    binding.importButton.setOnClickListener(owner);
                }
                return;
            default: {
                ActivityPreviewBinding binding = owner.binding;
                TextView count = binding.countText;
                count.setText(ViewExtensions.formatCount(left.intValue()));
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object value) {
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                update((Integer) value);
                return result;
            default:
                update((Integer) value);
                return result;
        }
    }
}
