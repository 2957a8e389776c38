/*
 * Copies each emitted image list into the fragment's adapter and redraws it, then unregisters
 * itself from the view model's selected-images data.
 */
package app.picker;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class ImagesObserver implements Observer {
    public final ImagePickerFragment fragment;

    public ImagesObserver(ImagePickerFragment imagePickerFragment) {
        this.fragment = imagePickerFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The emitted value must be an ArrayList; anything else fails this cast with a
        // ClassCastException.
        ArrayList arrayList = (ArrayList) obj;
        ud.b_2.E(arrayList, "it");
        ImagePickerFragment imagePickerFragment = this.fragment;
        ic.f_2 imageAdapter = imagePickerFragment.imageAdapter;
        if (imageAdapter == null) {
            ud.b_2.C0("imageAdapter");
            throw null;
        }
        ArrayList images = imageAdapter.m;
        // Clearing before addAll replaces the contents rather than appending, so repeated
        // emissions leave no duplicates; notifyDataSetChanged then rebinds every row.
        images.clear();
        images.addAll(arrayList);
        imageAdapter.notifyDataSetChanged();
        ImagePickerViewModel imagePickerViewModel = imagePickerFragment.viewModel;
        if (imagePickerViewModel != null) {
            imagePickerViewModel.getSelectedImages().removeObserver(this);
        } else {
            ud.b_2.C0("viewModel");
            throw null;
        }
    }
}
