package app.home.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.model.Picture;

import app.gallery.ui.GroupItemListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ItemClickLambda extends Lambda implements Function3 {
	
	public final int kind;

	public ItemClickLambda(RecyclerView.ViewHolder viewHolder, int i) {
		super(3);
		this.kind = i;
		this.holder = viewHolder;
	}	public final RecyclerView.ViewHolder holder;

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		Unit unit = Unit.INSTANCE;
		// Kind 0 expects (View, Picture, position) and a PictureViewHolder; any other kind expects
		// (View, position, Group) and a CategoryViewHolder, or the casts fail.
		switch (this.kind) {
			case 0:
				View view = (View) obj;
				Picture picture = (Picture) obj2;
				((Number) obj3).intValue();
				// Pictures with id 0 are not clickable.
				if (picture.getId() != 0) {
					((PictureViewHolder) this.holder).clickListener.onPictureClick(view, picture);
				}
				return unit;
			default:
				View view2 = (View) obj;
				((Number) obj2).intValue();
				Group group = (Group) obj3;
				((GroupItemListener) ((CategoryViewHolder) this.holder).itemListener).openPictureList(view2, view2, group);
				return unit;
		}
	}
}
