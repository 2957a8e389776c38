package app.sharing;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.alrotia.crossstitch.activity.ShareActivity;
import com.alrotia.crossstitch.model.Work;

import java.io.File;

import invite.InviteData;

/**
 * Kind 0 shows the observed Work; any other kind starts sharing for an InviteData.
 */
public final class ShareWorkObserver extends ke.j_2 implements je.l_2 {
	public final int kind;
	public final ShareActivity activity;

	public ShareWorkObserver(ShareActivity activity, int kind) {
		super(1);
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object value) {
		xd.a0_2 unit = xd.a0_2.a;
		ShareActivity shareActivity = activity;
		p3.k_2 request;
		switch (kind) {
			case 0: {
				Work work = (Work) value;
				// A null Work closes the screen, since there is nothing to share.
				if (work == null) {
					shareActivity.finish();
				} else {
					// shareUri must be set before the preview request below, because that request
					// loads from it. shareUri and shareFile both point to the same knitting path.
					shareActivity.shareUri = Uri.fromFile(new File(work.getKnittingPath()));
					shareActivity.shareFile = new File(work.getKnittingPath());
					shareActivity.rewardGiven = work.getShared();
					n.r3_2 itemBinding = shareActivity.binding;
					if (itemBinding != null) {
						ImageView imageView = (ImageView) itemBinding.f;
						ud.b_2.C(imageView, "preview");
						Uri uri = shareActivity.shareUri;
						f3.i_2 loader = f3.a_2.a(imageView.getContext());
						Context context = imageView.getContext();
						p3.i_2 builderWithData = new p3.i_2(context);
						builderWithData.c = uri;
						builderWithData.e(imageView);
						request = builderWithData.a();
						((f3.q_2) loader).b(request);
					} else {
						ud.b_2.C0("binding");
						throw null;
					}
				}
				return unit;
			}
			default:
				InviteData shareItemInfo = (InviteData)value;
				ud.b_2.E(shareItemInfo, "shareItemInfo");
				// The task is built with the observed item, so each emission starts its own share.
				lb.a_2.z0(lb.a_2.o0(shareActivity), te.n0_2.b, new ShareImageTask(activity, (InviteData) value, null), 2);
		}
		return unit;
	}
}
