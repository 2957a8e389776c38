/*
 * Finishes a save below API 29 once the media scanner has indexed the capture file. It builds a
 * one-image result from the helper's captureUri and imageName and the config's subDirectory, then
 * delivers it to the host chosen by the callback's mode. Finally it calls cleanup on the helper.
 * The helper's fields must still be set when the scan completes, so nothing may call cleanup in
 * between.
 */
package app.imagecapture;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import h.n_2;

import hc.ImageItem;
import hc.PickerConfig;

import ud.b_2;

import java.util.ArrayList;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

	public final ImageCaptureHelper capture;
	public final PickerConfig config;
	public final ImageReadyListener imageReadyListener;
	public final Context context;

	/**
	 * Accepts only a PickerResultCallback, which is why the cast in onScanCompleted holds.
	 */
	public ScanCompletedListener(ImageCaptureHelper captureHelper, PickerConfig pickerConfig, PickerResultCallback resultCallback, n_2 baseActivity) {
		capture = captureHelper;
		config = pickerConfig;
		imageReadyListener = resultCallback;
		context = baseActivity;
	}

	@Override
	public final void onScanCompleted(String scan, Uri uri) {
		ImageCaptureHelper captureHelper = capture;
		b_2.E(captureHelper, "this$0");
		PickerConfig pickerConfig = config;
		b_2.E(pickerConfig, "$config");
		ImageReadyListener imageReadyListener2 = this.imageReadyListener;
		b_2.E(imageReadyListener2, "$imageReadyListener");
		Context baseActivity = context;
		b_2.E(baseActivity, "$context");
		Uri captureUri = captureHelper.captureUri;
		b_2.A(captureUri);
		String imageName = captureHelper.imageName;
		b_2.A(imageName);
		String subDirectory = pickerConfig.subDirectory;
		b_2.A(subDirectory);
		ArrayList<ImageItem> images = b_2.n(new ImageItem[]{
			new ImageItem(
				captureUri,
				imageName,
				0L,
				subDirectory
			)
		});
		PickerResultCallback imageReadyListener3 = (PickerResultCallback) imageReadyListener2;
		int mode = imageReadyListener3.mode;
		n_2 baseActivity2 = imageReadyListener3.host;
		switch(mode) {
			case 0: {
				CameraActivity cameraActivity = (CameraActivity) baseActivity2;
				int i = CameraActivity.i;
				cameraActivity.s(images);
				break;
			}
			default:{
				ImagePickerActivity pickerActivity = (ImagePickerActivity) baseActivity2;
				int i = ImagePickerActivity.l;
				pickerActivity.t();
				break;
			}
		}
		// Below API 29, cleanup keeps the file and only revokes the grant and clears the fields.
		captureHelper.cleanup(baseActivity);
	}
}
