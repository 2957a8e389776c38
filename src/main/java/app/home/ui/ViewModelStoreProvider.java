/*
 * Zero-argument supplier used to resolve view-model storage in steps. Kind 0 returns its source as
 * a Fragment, kind 1 invokes a wrapped Function0 for a ViewModelStoreOwner, and any other kind
 * reads a Lazy owner and returns that owner's ViewModelStore.
 */
package app.home.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
	
	public final int kind;

	public ViewModelStoreProvider(Object obj, int i) {
		super(0);
		this.kind = i;
		this.source = obj;
	}

	@Override
	public final Object invoke() {
		Object obj = this.source;
		switch (this.kind) {
			case 0:
				return (Fragment) obj;
			case 1:
				return (ViewModelStoreOwner) ((Function0) obj).invoke();
			default:
				// Reading the Lazy creates its owner on first access; later calls reuse it.
				return ((ViewModelStoreOwner) ((Lazy) obj).getValue()).getViewModelStore();
		}
	}	public final Object source;
}
