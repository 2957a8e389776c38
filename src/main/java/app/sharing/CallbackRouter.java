/*
 * Routes many unrelated callbacks through one class. The int kind fixed at construction picks
 * which branch runs and what the stored target is cast to. Method a handles launcher results:
 * Boolean permission answers save or export on grant, and activity results either send a picked
 * image on to UCropActivity or hand control back to the camera and picker screens. onImpression
 * and onUserEarnedReward route ad events to ad objects and reward dialogs, and create serves the
 * target as an OkHttp EventListener. Each callback method handles its own set of kinds and casts
 * target without checking, so a router must only be registered with the interface its kind belongs
 * to.
 */
package app.sharing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.PreviewActivity;
import com.alrotia.crossstitch.activity.ShareActivity;
import com.alrotia.crossstitch.activity.ShareVideoActivity;
import com.alrotia.crossstitch.ui.gallery.LocalPicturesActivity;
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.vungle.ads.c3_2;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;

import app.gallery.ui.PicturesLauncher;
import app.gallery.ui.UserPicturesFragmentHolder;
import app.adapter.AutoMoveDialog;
import app.adapter.CelebrationDialog;
import app.adapter.LockThreadDialog;
import app.adapter.PaintingThreadDialog;
import app.adapter.RewardListenerHolder;
import mywork.actions.ExportWorkLambda;
import mywork.actions.WorkExportFragment;
import okhttp3.Call;
import okhttp3.EventListener;
import picker.PickerLauncher;
import picker.ResultCallback;

public final class CallbackRouter implements e.b_2, OnUserEarnedRewardListener, com.vungle.ads.internal.u0_2, a7.e_2, EventListener.Factory {
	/**
	 * Branch selector, read on every call. Method a handles 0, 1, 7, 8, 9, 10 and treats any other
	 * value as the image picker. onImpression handles 12 and treats any other value as c3_2.
	 * onUserEarnedReward handles 2 to 5 and treats any other value as LockThreadDialog. A kind
	 * from another method's set falls into that method's default branch and fails at its cast.
	 */
	public final int kind;
	/**
	 * Screen, dialog, holder or listener that the chosen branch acts on; its runtime type must
	 * match what the branch for kind casts it to.
	 */
	public final Object target;

	public CallbackRouter(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Result is a Boolean for the permission kinds (0, 1, 8). For the activity-result kinds (7, 9,
	 * 10 and the default) it is an e.a_2, read here as the result code in b and the returned
	 * Intent in c.
	 */
	@Override
	public final void a(Object result) {
		int kind = this.kind;
		Object object = this.target;
		switch (kind) {
			case 0:
				ShareActivity shareActivity = (ShareActivity) object;
				boolean shareGranted = ((Boolean) result).booleanValue();
				int shareActivityId = ShareActivity.DEFAULT_ID;
				ud.b_2.E(shareActivity, "this$0");
				if (shareGranted) {
					shareActivity.saveToGallery();
				} else {
					// A denied permission shows the explanation toast and saves nothing; kind 1
					// below follows the same rule for video.
					Toast.makeText(shareActivity, R.string.permission_explanation, 0).show();

				}
				break;
			case 1:
				ShareVideoActivity shareVideoActivity = (ShareVideoActivity) object;
				boolean isGranted = ((Boolean) result).booleanValue();
				int shareVideoActivityId = ShareVideoActivity.DEFAULT_ID;
				ud.b_2.E(shareVideoActivity, "this$0");
				if (isGranted) {
                    shareVideoActivity.saveToGallery();
                } else {
                    Toast.makeText(shareVideoActivity, R.string.permission_explanation, 0).show();
                }
				break;
			case 7:
				PicturesLauncher picturesLauncher = (PicturesLauncher) object;
				e.a_2 ret = (e.a_2) result;
				ud.b_2.E(picturesLauncher, "this$0");
				ud.b_2.E(ret, "activityRes");
				// Choosing the image to crop: if the returned Intent carries a data Uri it wins;
				// if it has none, or no Intent came back, the Uri stored earlier in pendingUri is
				// used.
				Intent data = ret.c;
				Uri dataUri = data != null ? data.getData() : null;
				Uri uri = picturesLauncher.pendingUri;
				Log.d("Knitting", dataUri + "===========registerForActivityResult=========" + uri);
				int resultCode = ret.b;
				UserPicturesFragmentHolder userPicturesFragmentHolder = picturesLauncher.holder;
				// -1 is Activity.RESULT_OK; only an OK result leads on to cropping.
				if(resultCode == -1) {
					if (data != null) {
						Uri data1 = data.getData();
						uri = data1 == null?picturesLauncher.pendingUri:data1;
					}
					userPicturesFragmentHolder.getClass();
					ud.b_2.A(uri);
					Fragment fragment = userPicturesFragmentHolder.fragment;
					// The crop output goes to a new file in the app's files directory named by the
					// current time in milliseconds, such as <millis>.jpg. Repeated crops therefore
					// get separate files.
					Uri fragmentDestUri = Uri.fromFile(new File(fragment.requireContext().getFilesDir(), System.currentTimeMillis() + ".jpg"));

					Intent fragmentIntent = new Intent();
					Bundle fragmentOptions = new Bundle();

					fragmentOptions.putParcelable("Cross_Stitch.InputUri", uri);
					fragmentOptions.putParcelable("Cross_Stitch.OutputUri", fragmentDestUri);
					// The crop result is limited to 800 by 800, the same size the
					// LocalPicturesActivity path uses in kind 9.
					fragmentOptions.putInt("Cross_Stitch.MaxSizeX", 800);
					fragmentOptions.putInt("Cross_Stitch.MaxSizeY", 800);

					fragmentIntent.setClass(fragment.requireContext(), UCropActivity.class);
					fragmentIntent.putExtras(fragmentOptions);

					// Request code 69 is how the fragment's own activity-result handling
					// recognises the cropped image when UCropActivity returns.
					fragment.startActivityForResult(fragmentIntent, 69);
				} else {
					// A cancelled or failed pick starts nothing, and pendingUri is left as it was.
					userPicturesFragmentHolder.getClass();
				}
				break;
			case 8:
				WorkExportFragment exportFragment = (WorkExportFragment) object;
				boolean isGranted1 = ((Boolean) result).booleanValue();
				int exportFragmentId = WorkExportFragment.DEFAULT_ID;
				ud.b_2.E(exportFragment, "this$0");
				// Export starts only when the permission was granted and an export target was
				// already chosen. Otherwise nothing happens, and unlike kinds 0 and 1 no toast is
				// shown.
				if (isGranted1 && exportFragment.exportTarget != null) {
					lb.a_2.z0(lb.a_2.o0(exportFragment), te.n0_2.b, new ExportWorkLambda(exportFragment, null), 2);
				}
				break;
			case 9:
				PickerLauncher pickerLauncher = (PickerLauncher) object;
				e.a_2 activityRes = (e.a_2)result;
				ud.b_2.E(pickerLauncher, "this$0");
				ud.b_2.E(activityRes, "activityRes");
				Intent data1 = activityRes.c;
				Uri dataUri1 = data1 != null ? data1.getData() : null;
				Uri uri1 = pickerLauncher.pendingUri;
				Log.d("Knitting", dataUri1 + "===========registerForActivityResult=========" + uri1);
				int resultCode1 = activityRes.b;
				ResultCallback resultCallback = pickerLauncher.callback;
				if(resultCode1 == -1) {
					if (data1 != null) {
						Uri data1a = data1.getData();
						uri1 = data1a == null?pickerLauncher.pendingUri:data1a;
					}
					jc.b_2 pickerResultCallback = (jc.b_2) resultCallback;
					int mode = pickerResultCallback.a;
					h.n_2 host = pickerResultCallback.b;
					// The callback's mode decides where the crop is started: mode 0 crops for
					// PreviewActivity, and any other mode crops for LocalPicturesActivity. In each
					// case host is cast to that activity.
					switch (mode) {
						case 0:
							ud.b_2.A(uri1);
							PreviewActivity previewActivity = (PreviewActivity) host;
							Uri destUri = Uri.fromFile(new File(previewActivity.getFilesDir(), System.currentTimeMillis() + ".jpg"));
							// The preview path caps the crop at 120 by 120, far below the 800 by
							// 800 used for local pictures.
							int maxHeight = 120;
							int maxWidth = 120;

							Intent intent = new Intent();
							Bundle options = new Bundle();

							options.putParcelable("Cross_Stitch.InputUri", uri1);
							options.putParcelable("Cross_Stitch.OutputUri", destUri);
							options.putInt("Cross_Stitch.MaxSizeX", maxWidth);
							options.putInt("Cross_Stitch.MaxSizeY", maxHeight);

							intent.setClass(previewActivity, UCropActivity.class);
							intent.putExtras(options);

							previewActivity.startActivityForResult(intent, 69);
							break;
						default:
							ud.b_2.A(uri1);
							LocalPicturesActivity localPicturesActivity = (LocalPicturesActivity) host;
							Uri destUri1 = Uri.fromFile(new File(localPicturesActivity.getFilesDir(), System.currentTimeMillis() + ".jpg"));
							int maxHeight1 = 800;
							int maxWidth1 = 800;

							Intent intent1 = new Intent();
							Bundle options1 = new Bundle();

							options1.putParcelable("Cross_Stitch.InputUri", uri1);
							options1.putParcelable("Cross_Stitch.OutputUri", destUri1);
							options1.putInt("Cross_Stitch.MaxSizeX", maxWidth1);
							options1.putInt("Cross_Stitch.MaxSizeY", maxHeight1);

							intent1.setClass(localPicturesActivity, UCropActivity.class);
							intent1.putExtras(options1);

							localPicturesActivity.startActivityForResult(intent1, 69);
							break;
					}
				} else {
					resultCallback.getClass();
				}
				break;
			case 10:
				CameraActivity cameraActivity = (CameraActivity)object;
				e.a_2 activityResult = (e.a_2)result;
				int cameraActivityId = CameraActivity.i;
				ud.b_2.E(cameraActivity, "this$0");
				// On an OK result the camera screen hands its config on with a new jc.b_2 in mode
				// 0. A missing config ends in a thrown exception rather than a silent skip.
				if (activityResult.b == -1) {
					hc.i_2 pickerConfig = cameraActivity.c;
					if (pickerConfig != null) {
						jc.b_2 pickerResultCallback = new jc.b_2(cameraActivity, 0);
						cameraActivity.d.d(cameraActivity, pickerConfig, pickerResultCallback);
					} else {
						ud.b_2.C0("config");
						throw null;
					}
				} else {
					// A cancelled capture still reports back, through s with an empty list, so the
					// caller receives a result with no images.
					cameraActivity.s(new ArrayList<>());
				}
				break;
			default:
				ImagePickerActivity imagePickerActivity = (ImagePickerActivity)object;
				e.a_2 activityResult1 = (e.a_2)result;
				int imagePickerActivityId = ImagePickerActivity.l;
				ud.b_2.E(imagePickerActivity, "this$0");
				// Same forwarding as the camera branch, but with jc.b_2 mode 1, and a non-OK
				// result here does nothing at all.
				if (activityResult1.b == -1) {
					hc.i_2 config = imagePickerActivity.d;
					if (config != null) {
						jc.b_2 callback = new jc.b_2(imagePickerActivity, 1);
						imagePickerActivity.g.d(imagePickerActivity, config, callback);
					} else {
						ud.b_2.C0("config");
						throw null;
					}
				}
				break;
		}
	}

	/**
	 * Kind 12 passes the view to d1_2.c. Every other kind passes it to c3_2.a, so a router built
	 * for a reward or launcher kind would fail at this cast.
	 */
	@Override
	public final void onImpression( View view) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 12 :
				com.vungle.ads.d1_2.c((com.vungle.ads.d1_2) target, view); break;
			default:
				c3_2.a((c3_2) target, view); break;
		}
	}

	/**
	 * Kinds 2, 4, 5 and the default each log their own analytics event and then update the
	 * dialog's view model. Kind 3 only forwards the reward to another listener.
	 */
	@Override
	public final void onUserEarnedReward( RewardItem it) {
		switch (kind) {
			case 2:
				CelebrationDialog celebrationDialog = (CelebrationDialog) target;
				int celebrationDialogId = CelebrationDialog.DEFAULT_ID;
				ud.b_2.E(celebrationDialog, "this$0");

				ud.b_2.E(it, "it");
				AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_video_celebration", null);
				// The start time is written before the rewarded flag is set to TRUE, so anything
				// reacting to the flag can already read the new start time. Kind 5 uses the same
				// order for auto-pan.
				celebrationDialog.getViewModel().celebrationStartedAt = System.currentTimeMillis();
				celebrationDialog.getViewModel().celebrationRewarded.j(Boolean.TRUE);
				Log.d("Knitting", "User earned the reward.");

				break;
			case 3:
				// A holder whose listener is null drops the reward without logging anything.
				OnUserEarnedRewardListener listener = ((RewardListenerHolder) target).listener;
				if (listener != null)
					listener.onUserEarnedReward(it);

				break;
			case 4:
				PaintingThreadDialog paintingThreadDialog = (PaintingThreadDialog) target;
				int paintingSelection = PaintingThreadDialog.DEFAULT_SELECTION;
				ud.b_2.E(paintingThreadDialog, "this$0");

				ud.b_2.E(it, "it");
				AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_video_painting", null);
				// The painting reward is sized by the dialog's current stitch count.
				paintingThreadDialog.getViewModel().rewardPainting(paintingThreadDialog.getStitchCount());
				Log.d("Knitting", "User earned the reward.");
				break;
			case 5:
				AutoMoveDialog autoMoveDialog = (AutoMoveDialog) target;
				int autoMoveMode = AutoMoveDialog.DEFAULT_MODE;
				ud.b_2.E(autoMoveDialog, "this$0");

				ud.b_2.E(it, "it");
				AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_video_pan_canvas", null);
				autoMoveDialog.getViewModel().autoPanStartedAt = System.currentTimeMillis();
				autoMoveDialog.getViewModel().autoPanRewarded.j(Boolean.TRUE);
				Log.d("Knitting", "User earned the reward.");
				break;
			default:
				LockThreadDialog lockThreadDialog = (LockThreadDialog) target;

				int lockThreadIndex = LockThreadDialog.DEFAULT_INDEX;
				ud.b_2.E(lockThreadDialog, "this$0");

				ud.b_2.E(it, "it");

				AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_video_protect_thread", null);
				lockThreadDialog.getViewModel().rewardThreadProtection();
				Log.d("Knitting", "User earned the reward.");
				break;
		}
	}

	/**
	 * Every OkHttp Call gets the same EventListener instance, the target itself; a target that is
	 * not an EventListener fails at this cast.
	 */
	@Override
	public final EventListener create(Call call) {
		return (EventListener) this.target;
	}
}
