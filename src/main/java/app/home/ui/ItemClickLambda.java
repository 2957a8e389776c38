package app.home.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.model.Picture;

import app.sharing.ShareActionHandler;

import xd.a0_2;

public final class ItemClickLambda extends ke.j_2 implements je.q_2 {
	
	public final int kind;

	public ItemClickLambda(RecyclerView.ViewHolder viewHolder, int i) {
		super(3);
		this.kind = i;
		this.holder = viewHolder;
	}	public final RecyclerView.ViewHolder holder;

	@Override
	public final Object f(Object obj, Object obj2, Object obj3) {
		a0_2 unit = a0_2.a;
		// Kind 0 expects (View, Picture, position) and a PictureViewHolder; any other kind expects
		// (View, position, Group) and a CategoryViewHolder whose itemListener is a
		// ShareActionHandler, or the casts fail.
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
				((ShareActionHandler) ((CategoryViewHolder) this.holder).itemListener).openPictureList(view2, view2, group);
				return unit;
		}
	}
}
