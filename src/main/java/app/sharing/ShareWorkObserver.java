/*
 * Function called with one value, whose handling depends on kind. Kind 0 takes a Work and prepares
 * the share screen from it. Any other kind takes an InviteData and starts a background share task
 * for it in the activity's lifecycle scope.
 */
package app.sharing;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.alrotia.crossstitch.activity.ShareActivity;
import com.alrotia.crossstitch.model.Work;

import java.io.File;

import app.model.InviteData;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;


public final class ShareWorkObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
	/**
	 * 0 selects the Work branch; any other value selects the InviteData branch and casts the value
	 * accordingly.
	 */
	public final int kind;
	public final ShareActivity activity;

	public ShareWorkObserver(ShareActivity activity, int kind) {
		super(1);
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object value) {
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		ShareActivity shareActivity = activity;
		ImageRequest request;
		switch (kind) {
			case 0: {
				Work work = (Work) value;
				// A null Work closes the share screen instead of showing an empty preview.
				if (work == null) {
					shareActivity.finish();
				} else {
					// The Uri and the File both come from the work's knitting path. shareUri is
					// set first because the preview request below reads it.
					shareActivity.shareUri = Uri.fromFile(new File(work.getKnittingPath()));
					shareActivity.shareFile = new File(work.getKnittingPath());
					// Records whether this work was already shared; the value is copied as the
					// work reports it.
					shareActivity.rewardGiven = work.getShared();
					app.widgets.ActivityShareBinding itemBinding = shareActivity.binding;
					if (itemBinding != null) {
						ImageView imageView = (ImageView) itemBinding.preview;
						kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "preview");
						Uri uri = shareActivity.shareUri;
						ImageLoader loader = Coil.imageLoader(imageView.getContext());
						Context context = imageView.getContext();
						ImageRequest.Builder builderWithData = new ImageRequest.Builder(context);
						builderWithData.data(uri);
						builderWithData.target(imageView);
						// The preview image is loaded asynchronously into the binding's preview
						// ImageView with Coil's shared loader; a null binding throws instead.
						request = builderWithData.build();
						loader.enqueue(request);
					} else {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
				}
				return unit;
			}
			default:
				InviteData shareItemInfo = (InviteData)value;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shareItemInfo, "shareItemInfo");
				// ShareImageTask runs on the IO dispatcher in the activity's lifecycle scope, so
				// it is cancelled with that lifecycle.
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shareActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ShareImageTask(activity, (InviteData) value, null));
		}
		return unit;
	}
}
