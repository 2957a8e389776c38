/*
 * One click listener serves several controls of ImagePickerActivity and picks its behaviour from
 * the action code given at construction. Code 0 goes back. Code 1 calls the activity's r(), first
 * passing through a write-storage permission step below API 29. Code 2 hands the current selection
 * to u(). Code 3, and any other code, opens this app's details page in system settings.
 */
package app.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import java.util.ArrayList;

public final class PickerClickListener implements View.OnClickListener {
    public final int action;
    public final ImagePickerActivity activity;

    public PickerClickListener(ImagePickerActivity imagePickerActivity, int i) {
        this.action = i;
        this.activity = imagePickerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        final ImagePickerActivity imagePickerActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ImagePickerActivity.l;
                ud.b_2.E(imagePickerActivity, "this$0");
                imagePickerActivity.onBackPressed();
                return;
            case 1:
                int i3 = ImagePickerActivity.l;
                ud.b_2.E(imagePickerActivity, "this$0");
                // From API 29, r() is called without asking for the write-storage permission.
                // Below that, fc.a_2.a receives the permission name plus a PermissionRequest
                // holding the activity, the same name and request code 0.
                if (Build.VERSION.SDK_INT >= 29) {
                    imagePickerActivity.r();
                } else {
                    fc.a_2.a(imagePickerActivity, "android.permission.WRITE_EXTERNAL_STORAGE", new PermissionRequest(imagePickerActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0));
                }
                return;
            case 2:
                int i4 = ImagePickerActivity.l;
                ud.b_2.E(imagePickerActivity, "this$0");
                ImagePickerViewModel imagePickerViewModel = imagePickerActivity.f;
                if (imagePickerViewModel != null) {
                    ArrayList arrayList = (ArrayList) imagePickerViewModel.getSelectedImages().getValue();
                    // If no selection has been posted yet, an empty list is passed, so u() never
                    // receives null.
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                    }
                    imagePickerActivity.u(arrayList);
                    return;
                }
                ud.b_2.C0("viewModel");
                throw null;
            case 3:
                ud.b_2.E(imagePickerActivity, "this$0");
                // The URI is built as package: followed by this app's package name, which selects
                // this app's own entry in the settings details screen.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", imagePickerActivity.getPackageName(), null));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(268435456);
                intent.addFlags(1073741824);
                intent.addFlags(8388608);
                imagePickerActivity.startActivity(intent);
                return;
            // Any code other than 0 to 3 behaves the same as code 3.
            default:
                ud.b_2.E(imagePickerActivity, "this$0");
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", imagePickerActivity.getPackageName(), null));
                intent2.addCategory("android.intent.category.DEFAULT");
                intent2.addFlags(268435456);
                intent2.addFlags(1073741824);
                intent2.addFlags(8388608);
                imagePickerActivity.startActivity(intent2);
                return;
        }
    }
}
