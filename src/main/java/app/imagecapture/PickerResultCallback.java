/*
 * Reports an empty or cancelled outcome back to the host activity. Mode 0 means the host is a
 * CameraActivity; any other mode means an ImagePickerActivity.
 */
package app.imagecapture;

import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import h.n_2;

import hc.ImageItem;

import yb.ResultCallback;

import java.util.ArrayList;

public final class PickerResultCallback implements ImageReadyListener, ResultCallback {

	/**
	 * Must agree with the host's real class, since dispatchResult casts by mode and a mismatch
	 * throws ClassCastException.
	 */
	public final int mode;
	public final n_2 host;

	public PickerResultCallback(n_2 baseActivity, int enumOrdinal) {
		mode = enumOrdinal;
		host = baseActivity;
	}

	@Override
	public void dispatchResult() {
		int mode = this.mode;
		n_2 baseActivity = this.host;
		switch(mode) {
			case 0: {
				CameraActivity cameraActivity = (CameraActivity) baseActivity;
				// An empty list tells the camera screen that no image was saved.
				ArrayList<ImageItem> images = new ArrayList<>();
				int i = CameraActivity.i;
				cameraActivity.s(images);
				break;
			}
			default:{
				ImagePickerActivity pickerActivity = (ImagePickerActivity) baseActivity;
				int i = ImagePickerActivity.l;
				pickerActivity.t();
			}
		}
	}
}
