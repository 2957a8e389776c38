package app.sharing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrotia.crossstitch.activity.InviteActivity;
import databinding.ActivityInviteBinding;
import invite.InviteData;

import java.util.List;

/**
 * Fills up to three invite slots from the first three items in order; further items are ignored.
 * Slots without an item are left as they are.
 */
public final class InviteListFillLambda extends de.i_2 implements je.p_2 {
	public final List items;
	public final InviteActivity activity;
	public InviteListFillLambda(List list, InviteActivity activity, be.g_2 continuation) {
		super(2, continuation);
		this.items = list;
		this.activity = activity;
	}

	@Override
	public final be.g_2 create(Object value, be.g_2 continuation) {
		return new InviteListFillLambda(items, activity, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		InviteListFillLambda lambda = (InviteListFillLambda) create((te.d0_2) scope, (be.g_2) continuation);
		xd.a0_2 unit = xd.a0_2.a;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
		k4.a_2.X(result);
		List list = items;
		int size = list.size();
		InviteActivity activity = this.activity;
		// Slot N gets item N and click index N (0, 1 or 2), so list order decides which target
		// each slot opens.
		if (size >= 1) {
			InviteData item = (InviteData )list.get(0);

			ActivityInviteBinding binding = activity.binding;
			// The binding is read again before every step. If it is null at any point, "throw
			// null" raises NullPointerException and the remaining slots stay unfilled.
			if (binding != null) {
				ImageView imageView = binding.firstIcon;
				ud.b_2.A(imageView);
				imageView.setImageDrawable(item.drawable);
				binding = activity.binding;
				if (binding != null) {
					TextView textView = binding.firstLabel;
					ud.b_2.A(textView);
					textView.setText(item.label);
					binding = activity.binding;
					if (binding != null) {
						View view = binding.firstItem;
						ud.b_2.A(view);
						view.setVisibility(0);
						binding = activity.binding;
						if (binding != null) {
							View view1 = binding.firstItem;
							ud.b_2.A(view1);
							view1.setOnClickListener(new InviteClickListener2(activity, item, 0));
						} else {
							ud.b_2.C0("binding");
							throw null;
						}
					} else {
						ud.b_2.C0("binding");
						throw null;
					}
				} else {
					ud.b_2.C0("binding");
					throw null;
				}
			} else {
				ud.b_2.C0("binding");
				throw null;
			}
		}

		if (list.size() >= 2) {
			InviteData item = (InviteData )list.get(1);

			ActivityInviteBinding binding = activity.binding;
			if (binding != null) {
				ImageView imageView = binding.secondIcon;
				ud.b_2.A(imageView);
				imageView.setImageDrawable(item.drawable);
				binding = activity.binding;
				if (binding != null) {
					TextView textView = binding.secondLabel;
					ud.b_2.A(textView);
					textView.setText(item.label);
					binding = activity.binding;
					if (binding != null) {
						View view = binding.secondItem;
						ud.b_2.A(view);
						view.setVisibility(0);
						binding = activity.binding;
						if (binding != null) {
							View view1 = binding.secondItem;
							ud.b_2.A(view1);
							view1.setOnClickListener(new InviteClickListener2(activity, item, 1));
						} else {
							ud.b_2.C0("binding");
							throw null;
						}
					} else {
						ud.b_2.C0("binding");
						throw null;
					}
				} else {
					ud.b_2.C0("binding");
					throw null;
				}
			} else {
				ud.b_2.C0("binding");
				throw null;
			}
		}

		if (list.size() >= 3) {
			InviteData item = (InviteData )list.get(2);

			ActivityInviteBinding binding = activity.binding;
			if (binding != null) {
				ImageView imageView = binding.thirdIcon;
				ud.b_2.A(imageView);
				imageView.setImageDrawable(item.drawable);
				binding = activity.binding;
				if (binding != null) {
					TextView textView = binding.thirdLabel;
					ud.b_2.A(textView);
					textView.setText(item.label);
					binding = activity.binding;
					if (binding != null) {
						View view = binding.thirdItem;
						ud.b_2.A(view);
						view.setVisibility(0);
						binding = activity.binding;
						if (binding != null) {
							View view1 = binding.thirdItem;
							ud.b_2.A(view1);
							view1.setOnClickListener(new InviteClickListener2(activity, item, 2));
						} else {
							ud.b_2.C0("binding");
							throw null;
						}
					} else {
						ud.b_2.C0("binding");
						throw null;
					}
				} else {
					ud.b_2.C0("binding");
					throw null;
				}
			} else {
				ud.b_2.C0("binding");
				throw null;
			}
		}

		// The "more" entry is always shown, even for an empty list, and uses click kind 1.
		ActivityInviteBinding binding = activity.binding;
		if (binding != null) {
			View view = binding.moreItem;
			ud.b_2.A(view);
			view.setVisibility(0);
			binding = activity.binding;
			if (binding != null) {
				View view1 = binding.moreItem;
				ud.b_2.A(view1);
				view1.setOnClickListener(new InviteClickListener(activity, 1));
			} else {
				ud.b_2.C0("binding");
				throw null;
			}
		} else {
			ud.b_2.C0("binding");
			throw null;
		}

		return xd.a0_2.a;
	}
}
