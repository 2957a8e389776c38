/*
 * Runs a camera capture into a temporary JPEG and then publishes it to shared storage.
 * createCaptureIntent must be called first: it creates the file, exposes it through a FileProvider
 * URI and records captureUri and absolutePath, which saveImage and cleanup read later. On API 29
 * and up, saveImage re-encodes the capture into a new MediaStore row and reports it directly.
 * Below 29 it hands the file to the media scanner, and ScanCompletedListener reports it. Every
 * finishing path ends in cleanup, which resets the shared fields so the object can serve another
 * capture.
 */
package app.imagecapture;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import fc.BitmapUtils;

import h.n_2;

import hc.ImageItem;
import hc.PickerConfig;
import hc.StorageLocation;

import ud.b_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ImageCaptureHelper implements Serializable {
	/**
	 * Path of the capture file. saveImage passes it to the rotation step on API 29 and up, and to
	 * the media scan below 29.
	 */
	public String absolutePath;
	public String imageName;
	/**
	 * FileProvider content URI of the capture file. Null means no capture is pending, and
	 * saveImage then reports an empty result.
	 */
	public Uri captureUri;

	/**
	 * Returns null rather than throwing when storage is unavailable or the sub-directory cannot be
	 * made, so callers must check. On API 29 and up the directory is app-specific for the given
	 * type path; below that it is the shared public directory of that type.
	 */
	public final File createImageFile(Context context, String path, String subDir) throws IOException {
		File externalFilesDir = Build.VERSION.SDK_INT >= 29
			? context.getExternalFilesDir( path)
			: Environment.getExternalStoragePublicDirectory(path);
		if (externalFilesDir == null) return null;
		File mediaDirectory = new File(externalFilesDir, subDir);
		if (!(mediaDirectory.exists() ? true : mediaDirectory.mkdirs())) return null;
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		b_2.C(timeStamp, "format(...)");
		String imageName = "IMG_" + timeStamp;
		// createTempFile inserts generated characters between the prefix and ".jpg", so imageName
		// holds only the "IMG_" plus yyyyMMdd_HHmmss prefix, not the real file name.
		this.imageName = imageName;
		File image = File.createTempFile(
			imageName,
			".jpg",
			mediaDirectory
		);
		return image;
	}

	/**
	 * Returns null when no file could be made, because an IOException is swallowed here and
	 * createImageFile may also return null. The caller cannot tell the two cases apart.
	 */
	public final Intent createCaptureIntent(Context context, PickerConfig pickerConfig) {
		b_2.E(context, "context");
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		File file = null;
		try {
			String path = pickerConfig.storage.path;
			String subDirectory = pickerConfig.subDirectory;
			b_2.A(subDirectory);
			file = createImageFile(context, path, subDirectory);
		} catch (IOException iOException) {
		}
		if (file != null) {
			// The authority is the app's package name plus ".fileprovider", so it must match a
			// provider declared by the app or getUriForFile throws.
			Uri uriForFile = FileProvider.getUriForFile(
				context,
				context.getPackageName() + ".fileprovider",
				file
			);
			b_2.C(uriForFile, "getUriForFile(...)");
			intent.putExtra("output", uriForFile);
			// Flag 3 combines the read and write URI grant flags; the camera app needs write
			// access to fill the output URI.
			intent.addFlags(3);
			// Every activity that can answer the intent gets an explicit grant, because any of
			// them may end up handling the capture.
			List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 65536);
			b_2.C(infos, "queryIntentActivities(...)");
			for (ResolveInfo info : infos) {
				String activityPackageName = info.activityInfo.packageName;
				context.grantUriPermission(activityPackageName, uriForFile, 3);
			}
			// captureUri and absolutePath are set only on this success path; a null return leaves
			// them as they were.
			this.captureUri = uriForFile;
			absolutePath = file.getAbsolutePath();
			return intent;
		}
		return null;
	}

	/**
	 * With no captureUri it only clears the fields. On API 29 and up, the capture file is deleted
	 * through its URI because saveImage has already copied it into MediaStore. Below 29 the file
	 * itself is the saved image, so only the grant is revoked.
	 */
	public final void cleanup(Context context) {
		if (captureUri != null) {
			if (Build.VERSION.SDK_INT >= 29) {
				Uri uri = this.captureUri;
				b_2.A(uri);
				context.getContentResolver().delete(uri, null, null);
			}
			Uri uri = this.captureUri;
			b_2.A(uri);
			context.revokeUriPermission(uri, 3);
		}
		this.captureUri = null;
		this.absolutePath = null;
		this.imageName = null;
	}

	/**
	 * Ends in one of three outcomes: a one-item list for the new image, an empty result via
	 * dispatchResult, or the scanner callback below API 29. The listener's mode decides whether
	 * the host is treated as CameraActivity (0) or ImagePickerActivity (any other value).
	 */
	public final void saveImage(
		n_2 baseActivity,
		PickerConfig pickerConfig,
		PickerResultCallback imageReadyListener
	) {
		StorageLocation storageLocation = pickerConfig.storage;
		Uri savedImageUri = null;
		if(captureUri == null) {
			imageReadyListener.dispatchResult();
			cleanup(baseActivity);
			return;
		}
		ContentResolver resolver = baseActivity.getContentResolver();
		try {

			if (Build.VERSION.SDK_INT >= 29) {
				// A fresh timestamp replaces the imageName set by createImageFile, so the
				// MediaStore name can differ from the temp file name by the time between capture
				// and save.
				String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
				b_2.C(timeStamp, "format(...)");
				String imageName = "IMG_" + timeStamp;
				String fileName = imageName + ".jpg";
				// For example, a storage path of Pictures and a subDirectory of MyApp give the
				// relative path Pictures/MyApp.
				String relativePath = storageLocation.path + File.separator + pickerConfig.subDirectory;
				this.imageName = imageName;
				ContentValues contentValues = new ContentValues();
				contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
				contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
				b_2.A(resolver);
				Uri uri = this.captureUri;
				b_2.A(uri);
				InputStream inputStream = resolver.openInputStream(uri);
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				if (inputStream != null) {
					inputStream.close();
				}
				b_2.A(bitmap);
				// The rotation reads the capture by absolutePath while the pixels come from the
				// URI; both refer to the same file.
				Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(absolutePath, bitmap);
				Uri downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
				// Only the DOWNLOADS location goes to the Downloads collection; every other
				// location is inserted into the Images collection.
				if (storageLocation == StorageLocation.DOWNLOADS) {
					//do nothing
				} else {
					downloadsUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				}
				savedImageUri = resolver.insert(downloadsUri, contentValues);
				if (savedImageUri != null) {
					OutputStream outputStream = resolver.openOutputStream(savedImageUri);
					Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
					b_2.A(outputStream);
					// Quality 100 keeps re-encoding loss low, but the output is still a new JPEG,
					// not a byte copy of the capture.
					rotatedBitmap.compress(compressFormat, 100, outputStream);
					outputStream.close();
					String imageName2 = this.imageName;
					b_2.A(imageName2);
					// The position is 0 because the result holds a single image.
					long position = 0L;
					String subDirectory = pickerConfig.subDirectory;
					b_2.A(subDirectory);
					Uri uri2 = savedImageUri;
					ImageItem imageItem = new ImageItem(uri2, imageName2, position, subDirectory);
					ArrayList<ImageItem> images = b_2.n(new ImageItem[]{imageItem});
					int mode = imageReadyListener.mode;
					n_2 baseActivity1 = imageReadyListener.host;
					switch(mode) {
						case 0: {
							CameraActivity cameraActivity = (CameraActivity) baseActivity1;
							int i = CameraActivity.i;
							cameraActivity.s(images);
							break;
						}
						default: {
							ImagePickerActivity pickerActivity = (ImagePickerActivity) baseActivity1;
							int i = ImagePickerActivity.l;
							pickerActivity.t();
							break;
						}
					}
					cleanup(baseActivity);
				} else {
					// An insert that returns null is treated like a failure, and an empty result
					// is reported.
					imageReadyListener.dispatchResult();
					cleanup(baseActivity);
				}
			} else {
				// Reporting and cleanup are deferred to ScanCompletedListener, so the fields must
				// stay set until the scan finishes.
				MediaScannerConnection.scanFile(
					baseActivity,
					new String[]{absolutePath},
					null,
					new ScanCompletedListener(this, pickerConfig, imageReadyListener, baseActivity)
				);
			}
		} catch (Exception e) {
			// Removes a half-written MediaStore row so a failed save leaves no empty entry behind.
			if (savedImageUri != null) {
				resolver.delete(savedImageUri, null, null);
			}
			imageReadyListener.dispatchResult();
			cleanup(baseActivity);
		}
	}
}
