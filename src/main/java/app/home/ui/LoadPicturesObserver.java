package app.home.ui;

import androidx.lifecycle.ViewModelKt;

import com.alrotia.crossstitch.ui.home.HomeFragment;
import com.alrotia.crossstitch.ui.home.HomeViewModel;

import te.n0_2;

import xd.a0_2;

public final class LoadPicturesObserver extends ke.j_2 implements je.l_2 {
	
	public final HomeFragment fragment;

	public LoadPicturesObserver(HomeFragment homeFragment) {
		super(1);
		this.fragment = homeFragment;
	}

	@Override
	public final Object invoke(Object obj) {
		Long l = (Long) obj;
		// Zero and negative values are ignored; a positive one launches RecordOpenDateAction in
		// the view model's scope, which is cancelled when the view model is cleared.
		if (l.longValue() > 0) {
			int i = HomeFragment.PAGE_SIZE;
			HomeViewModel viewModel = (HomeViewModel) this.fragment.viewModelDelegate.getValue();
			long longValue = l;
			lb.a_2.z0(ViewModelKt.getViewModelScope(viewModel), n0_2.b, new RecordOpenDateAction(viewModel, longValue, null), 2);
		}
		return a0_2.a;
	}
}
