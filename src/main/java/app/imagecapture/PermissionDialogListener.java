/*
 * Handles a button on a permission dialog shown by CameraActivity, with the mode given at
 * construction picking the action. Mode 0 just closes the activity. Any other mode first opens the
 * system app-details settings for this package, so the user can grant the permission there, and
 * then closes it.
 */
package app.imagecapture;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity;

import ud.b_2;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

	/**
	 * Only 0 is special; every other value opens settings.
	 */
	public final int mode;
	public final CameraActivity activity;

	public PermissionDialogListener(CameraActivity cameraActivity, int enumOrdinal) {
		mode = enumOrdinal;
		activity = cameraActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int mode = this.mode;
		CameraActivity cameraActivity = this.activity;
		switch(mode) {

			case 0: {
				int i = CameraActivity.i;
				b_2.E(cameraActivity, "this$0");
				cameraActivity.finish();
				break;
			}

			default: {
				int i = CameraActivity.i;
				b_2.E(cameraActivity, "this$0");
				Intent intent = new Intent(
					"android.settings.APPLICATION_DETAILS_SETTINGS",
					Uri.fromParts("package", cameraActivity.getPackageName(), null)
				);
				intent.addCategory("android.intent.category.DEFAULT");
				// New-task, no-history and exclude-from-recents flags: settings opens as its own
				// task and leaves no entry behind once left.
				intent.addFlags(268435456);
				intent.addFlags(1073741824);
				intent.addFlags(8388608);
				cameraActivity.startActivity(intent);
				// The activity is finished even after opening settings, so returning from settings
				// does not resume the camera screen.
				cameraActivity.finish();
				break;
			}
		}
	}
}
