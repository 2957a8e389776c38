/*
 * Fills the invite screen's share row from a list of InviteData. The first three entries go to the
 * first, second and third slots, and the "more" slot is always shown. Each slot gets its icon,
 * label, visibility and click listener in that order. The activity's binding is re-read before
 * each step, and every step throws an uninitialized-property exception if it is null.
 */
package app.sharing;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrotia.crossstitch.activity.InviteActivity;
import databinding.ActivityInviteBinding;
import app.model.InviteData;

import java.util.List;

public final class InviteListFillLambda extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Share targets in display order; entries after the third are ignored.
	 */
	public final List items;
	public final InviteActivity activity;
	public InviteListFillLambda(List list, InviteActivity activity, Continuation continuation) {
		super(2, continuation);
		this.items = list;
		this.activity = activity;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new InviteListFillLambda(items, activity, continuation);
	}

	/**
	 * Makes a fresh copy with the same list and activity and runs the body at once, returning
	 * Unit.
	 */
	@Override
	public final Object invoke(Object scope, Object continuation) {
		InviteListFillLambda lambda = (InviteListFillLambda) create((CoroutineScope) scope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		List list = items;
		int size = list.size();
		InviteActivity activity = this.activity;
		// Each slot is filled only if the list is long enough. For a list of size 2, the first and
		// second slots are filled and the third slot is left as it was. An empty list fills no
		// slot but still shows "more".
		if (size >= 1) {
			InviteData item = (InviteData )list.get(0);

			ActivityInviteBinding binding = activity.binding;
			if (binding != null) {
				ImageView imageView = binding.shareFirstImageView;
				Intrinsics.checkNotNull(imageView);
				imageView.setImageDrawable(item.icon);
				binding = activity.binding;
				if (binding != null) {
					TextView textView = binding.shareFirstTextView;
					Intrinsics.checkNotNull(textView);
					textView.setText(item.label);
					binding = activity.binding;
					if (binding != null) {
						View view = binding.shareFirstView;
						Intrinsics.checkNotNull(view);
						view.setVisibility(View.VISIBLE);
						binding = activity.binding;
						if (binding != null) {
							View view1 = binding.shareFirstView;
							Intrinsics.checkNotNull(view1);
							// The last argument is the slot index, 0 here, and it goes to
							// InviteShareClickListener together with the item shown in that slot.
							view1.setOnClickListener(new InviteShareClickListener(activity, item, 0));
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
		}

		// The second slot uses index 1.
		if (list.size() >= 2) {
			InviteData item = (InviteData )list.get(1);

			ActivityInviteBinding binding = activity.binding;
			if (binding != null) {
				ImageView imageView = binding.shareSecondImageView;
				Intrinsics.checkNotNull(imageView);
				imageView.setImageDrawable(item.icon);
				binding = activity.binding;
				if (binding != null) {
					TextView textView = binding.shareSecondTextView;
					Intrinsics.checkNotNull(textView);
					textView.setText(item.label);
					binding = activity.binding;
					if (binding != null) {
						View view = binding.shareSecondView;
						Intrinsics.checkNotNull(view);
						view.setVisibility(View.VISIBLE);
						binding = activity.binding;
						if (binding != null) {
							View view1 = binding.shareSecondView;
							Intrinsics.checkNotNull(view1);
							view1.setOnClickListener(new InviteShareClickListener(activity, item, 1));
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
		}

		// The third slot uses index 2, the highest slot the layout offers.
		if (list.size() >= 3) {
			InviteData item = (InviteData )list.get(2);

			ActivityInviteBinding binding = activity.binding;
			if (binding != null) {
				ImageView imageView = binding.shareThirdImageView;
				Intrinsics.checkNotNull(imageView);
				imageView.setImageDrawable(item.icon);
				binding = activity.binding;
				if (binding != null) {
					TextView textView = binding.shareThirdTextView;
					Intrinsics.checkNotNull(textView);
					textView.setText(item.label);
					binding = activity.binding;
					if (binding != null) {
						View view = binding.shareThirdView;
						Intrinsics.checkNotNull(view);
						view.setVisibility(View.VISIBLE);
						binding = activity.binding;
						if (binding != null) {
							View view1 = binding.shareThirdView;
							Intrinsics.checkNotNull(view1);
							view1.setOnClickListener(new InviteShareClickListener(activity, item, 2));
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
		}

		// The "more" slot is shown whatever the list size, even for an empty list.
		ActivityInviteBinding binding = activity.binding;
		if (binding != null) {
			View view = binding.shareMoreView;
			Intrinsics.checkNotNull(view);
			view.setVisibility(View.VISIBLE);
			binding = activity.binding;
			if (binding != null) {
				View view1 = binding.shareMoreView;
				Intrinsics.checkNotNull(view1);
				// The "more" slot uses InviteClickListener with kind 1 rather than a per-item
				// share listener.
				view1.setOnClickListener(new InviteClickListener(activity, 1));
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}

		return Unit.INSTANCE;
	}
}
