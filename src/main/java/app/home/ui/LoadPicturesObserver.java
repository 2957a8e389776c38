/*
 * Reacts to a Long value for the home fragment. When the value is positive, it launches
 * RecordOpenDateAction with that value on the IO dispatcher inside HomeViewModel's viewModelScope,
 * so the work ends with the view model's scope.
 */
package app.home.ui;

import androidx.lifecycle.ViewModelKt;

import com.alrotia.crossstitch.ui.home.HomeFragment;
import com.alrotia.crossstitch.ui.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LoadPicturesObserver extends Lambda implements Function1 {
	
	public final HomeFragment fragment;

	public LoadPicturesObserver(HomeFragment homeFragment) {
		super(1);
		this.fragment = homeFragment;
	}

	@Override
	public final Object invoke(Object obj) {
		Long l = (Long) obj;
		// Zero and negative values launch nothing; a null value would throw when unboxed here.
		if (l.longValue() > 0) {
			// The view model comes from the fragment's delegate at call time, not at construction.
			HomeViewModel viewModel = (HomeViewModel) this.fragment.viewModelDelegate.getValue();
			long longValue = l;
			BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RecordOpenDateAction(viewModel, longValue, null));
		}
		return Unit.INSTANCE;
	}
}
