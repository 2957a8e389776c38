/*
 * Shows the dialog that comes before a picture is opened for stitching. It previews the picture
 * with Coil, states the bean price, and offers four choices: pay beans, import for free, buy more
 * beans or subscribe. The two import choices in onClick launch background work in the view model's
 * scope, mark the picture through launchSync and start KnittingActivity with the picture path.
 * Every click then dismisses the dialog. The view model is obtained lazily through viewModelLazy;
 * onCreateDialog fills binding and onDestroyView clears it again.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.alrotia.crossstitch.GameStateViewModel;
import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.purchase.SubscribeActivity;

import java.util.Arrays;

import app.purchase.coroutines.BeansPurchaseDialogFragment;
import app.ui.ImportCountTaskKt;
import app.ui.PictureSyncJob;
import app.ui.UpdateProgressJob;
import app.ui.UserPictureSyncJob;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import com.alrotia.crossstitch.ui.purchase.CreationExtrasProvider;
import com.alrotia.crossstitch.ui.purchase.ViewModelFactoryProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import observers.ObserverWrapper;
import preview.ActivityPreviewBinding;
import app.util.ViewExtensions;

public final class ImportDialogFragment extends BaseDialogFragment implements View.OnClickListener {
	/**
	 * Bean cost of the paid import. It is shown in the message and price text and compared with
	 * the balance on a price click.
	 */
	public final int price;
	public final boolean isSubscribed;
	/**
	 * Passed unchanged to whichever sync job launchSync starts.
	 */
	public final int pageIndex;
	/**
	 * Handed to Coil for the preview and to KnittingActivity as the imgPath extra.
	 */
	public final String picPath;
	/**
	 * Set in onCreateDialog and nulled in onDestroyView, so it is only valid while the dialog's
	 * view exists.
	 */
	public ActivityPreviewBinding binding;
	public final ViewModelLazy viewModelLazy;
	
	public ImportDialogFragment() {
		// Android uses this no-arg form when it recreates a fragment. It gives an empty path and a
		// zero price, so onCreateDialog dismisses such a copy at once instead of offering a blank
		// import.
		this(0, 0, "", false);
	}
	
	/**
	 * The first call creates or fetches the view model through viewModelLazy; later calls return
	 * the same instance.
	 */
	public final GameStateViewModel getViewModel() {
		return (GameStateViewModel) this.viewModelLazy.getValue();
	}
	
	@Override
	public final void onClick(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		// Dispatches on the clicked view's id. Cancel, and any id not listed, falls to the default
		// case, whose only effect is the dismiss after the switch.
		switch (view.getId()) {
			case R.id.add_coins:
				(new BeansPurchaseDialogFragment(false)).show(this.requireActivity().getSupportFragmentManager(), "PurchaseBeansDialog");
				break;
			case R.id.free_import:
				final GameStateViewModel vm1 = this.getViewModel();
				// The import count runs on the IO dispatcher in the view model's scope, not the
				// dialog's, so it is not tied to the dismiss that follows the activity start.
				BuildersKt.launch(ViewModelKt.getViewModelScope(vm1), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> ImportCountTaskKt.importCountTask(vm1, cont));
				launchSync();
				
				Intent intent1 = new Intent(this.getContext(), KnittingActivity.class);
				intent1.putExtra("imgPath", this.picPath);
				this.startActivity(intent1);
				break;
			case R.id.price:
				GameStateViewModel vm2 = this.getViewModel();
				// A balance that has not loaded yet (null) counts as 0, so a paid import then
				// opens the purchase dialog unless the price is 0 or less.
				Number balance = (Integer) vm2.state.getValue();
				if (balance == null) {
					balance = 0;
				}
				final int state = balance.intValue();
				// Example: a balance of 150 against a price of 200 opens the purchase dialog with
				// true. A balance of 200 or more launches UpdateProgressJob with the price, syncs,
				// and opens the picture.
				if (state < this.price) {
					(new BeansPurchaseDialogFragment(true)).show(this.requireActivity().getSupportFragmentManager(), "PurchaseBeansDialog");
				} else {
					final GameStateViewModel vm3 = this.getViewModel();
					final int cost = this.price;
					BuildersKt.launch(ViewModelKt.getViewModelScope(vm3), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new UpdateProgressJob(vm3, cost, 4).run(cont));
					launchSync();
					
					Intent intent = new Intent(this.getContext(), KnittingActivity.class);
					intent.putExtra("imgPath", this.picPath);
					this.startActivity(intent);
				}
				break;
			case R.id.sub:
				// Starts the subscription screen from the host activity; the dialog still closes
				// below.
				Intent intent2 = new Intent(this.getActivity(), SubscribeActivity.class);
				this.requireActivity().startActivity(intent2);
				break;
			default:
				break;
		}
		
		// Reached for every id, so the dialog closes after each click, including after it has
		// started another activity or shown the purchase dialog.
		this.dismiss();
	}
	
	@Override
	public final Dialog onCreateDialog(final Bundle bundle) {
		LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
		// Inflated without a parent because AlertDialog.Builder.setView attaches the root later.
		View view = layoutInflater.inflate(R.layout.import_dialog_layout, (ViewGroup) null, false);
		// id always holds the view being looked up, so when a lookup returns null the exception at
		// the end names that first missing view.
		int id = R.id.add_coins;
		ImageView addCoins = (ImageView) ViewBindings.findChildViewById(view, R.id.add_coins);
		if (addCoins != null) {
			id = R.id.balance;
			TextView balance = (TextView) ViewBindings.findChildViewById(view, R.id.balance);
			if (balance != null) {
				id = R.id.cancel;
				TextView cancel = (TextView) ViewBindings.findChildViewById(view, R.id.cancel);
				if (cancel != null) {
					id = R.id.free_import;
					TextView freeImport = (TextView) ViewBindings.findChildViewById(view, R.id.free_import);
					if (freeImport != null) {
						id = R.id.img;
						ImageView img = (ImageView) ViewBindings.findChildViewById(view, R.id.img);
						if (img != null) {
							id = R.id.price;
							TextView price = (TextView) ViewBindings.findChildViewById(view, R.id.price);
							if (price != null) {
								id = R.id.sub;
								TextView sub = (TextView) ViewBindings.findChildViewById(view, R.id.sub);
								if (sub != null) {
									id = R.id.sub_cancel;
									Button subCancel = (Button) ViewBindings.findChildViewById(view, R.id.sub_cancel);
									if (subCancel != null) {
										id = R.id.tip_msg;
										TextView tipMsg = (TextView) ViewBindings.findChildViewById(view, R.id.tip_msg);
										if (tipMsg != null) {
											id = R.id.tip_title;
											TextView tipTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tip_title);
											if (tipTitle != null) {
												id = R.id.total_coins;
												TextView totalCoins = (TextView) ViewBindings.findChildViewById(view, R.id.total_coins);
												if (totalCoins != null) {
													// All eleven children were found, and the binding
													// wraps them together with the root.
													this.binding = new ActivityPreviewBinding((LinearLayout) view, addCoins, balance, cancel, freeImport, img, price, sub, subCancel, tipMsg, tipTitle, totalCoins, 3);
													String string = this.requireActivity().getString(R.string.import_msg);
													Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
													int id1 = this.price;
													// Substitutes the price into the import_msg format
													// string as its single argument.
													String message = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(id1)}, 1));
													Intrinsics.checkNotNullExpressionValue(message, "format(...)");
													tipMsg.setText(message);
													ActivityPreviewBinding binding = this.binding;
													Intrinsics.checkNotNull(binding);
													((TextView) binding.priceButton).setOnClickListener(this);
													binding = this.binding;
													Intrinsics.checkNotNull(binding);
													((TextView) binding.freeImport).setOnClickListener(this);
													binding = this.binding;
													Intrinsics.checkNotNull(binding);
													((ImageView) binding.addCoins).setOnClickListener(this);
													binding.sub.setOnClickListener(this);
													binding.cancel.setOnClickListener(this);
													binding = this.binding;
													Intrinsics.checkNotNull(binding);
													ImageView imageView = (ImageView) binding.image;
													Intrinsics.checkNotNullExpressionValue(imageView, "img");
													// Coil loads picPath asynchronously into the
													// preview; enqueue returns at once and the image
													// appears when loading finishes.
													final ImageLoader loader = Coil.imageLoader(imageView.getContext());
													ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
													String path = this.picPath;
													builder.data(path);
													builder.target(imageView);
													final ImageRequest req = builder.build();
													loader.enqueue(req);
													final GameStateViewModel vm4 = this.getViewModel();
													// Both observers use this fragment as lifecycle
													// owner, so updates stop once it is destroyed.
													vm4.imports.observe(this, new ObserverWrapper(10, new CounterUpdater(this, 0)));
													final GameStateViewModel vm5 = this.getViewModel();
													vm5.state.observe(this, new ObserverWrapper(10, new CounterUpdater(this, 1)));
													binding = this.binding;
													Intrinsics.checkNotNull(binding);
													((TextView) binding.priceText).setText(ViewExtensions.formatPrice(id1));
													AlertDialog.Builder builder1 = new AlertDialog.Builder(this.requireActivity());
													binding = this.binding;
													Intrinsics.checkNotNull(binding);
													LinearLayout root;
													switch (binding.mode) {
														case 2:
															root = (LinearLayout) binding.root;
															break;
														default:
															root = (LinearLayout) binding.root;
															break;
													}
													
													builder1.setView(root);
													AlertDialog dialog = builder1.create();
													final Window win = dialog.getWindow();
													Intrinsics.checkNotNull(win);
													WindowManager.LayoutParams params = win.getAttributes();
													// Assigning FLAG_DIM_BEHIND replaces every other
													// window flag rather than adding to them. A
													// dimAmount of 0.9 darkens the screen behind almost
													// to black.
													params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
													params.dimAmount = 0.9F;
													final Window win2 = dialog.getWindow();
													Intrinsics.checkNotNull(win2);
													win2.setAttributes(params);
													// Nothing to import: close right away
													if (TextUtils.isEmpty(path) && id1 == 0) {
														this.dismiss();
													}
													return dialog;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Only reached when a lookup failed; it turns id into its resource name for the message.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
	/**
	 * Marks the picture imported: subscribers' pictures (user pictures) under "userpic_<id>",
	 * others under "pic_<id>"; both get `pageIndex`.
	 */
	private void launchSync() {
		final GameStateViewModel vm = this.getViewModel();
		final int id = this.pageIndex;
		// isSubscribed chooses the job. Either job runs on IO in the view model's scope, so it
		// continues after the dismiss in onClick.
		if (this.isSubscribed) {
			BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new UserPictureSyncJob(vm, id).run(cont));
		} else {
			BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new PictureSyncJob(vm, id).run(cont));
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Drops the view references once the dialog's view is gone; code that reads binding after
		// this fails its checkNotNull.
		this.binding = null;
	}
	
	/**
	 * Only stores the arguments and wires the lazy view model. The view model itself is created
	 * when getViewModel is first called.
	 */
	public ImportDialogFragment(final int price, final int pageIndex, final String picPath, final boolean isSubscribed) {
		super(6);
		Intrinsics.checkNotNullParameter(picPath, "picPath");
		this.price = price;
		this.picPath = picPath;
		this.pageIndex = pageIndex;
		this.isSubscribed = isSubscribed;
		// prod returns this fragment. It is wrapped in a non-synchronized lazy that the store,
		// extras and factory providers below share, so all three resolve it once.
		final kotlin.jvm.functions.Function0 prod = () -> this;
		
		Lazy initializer = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(0, prod));
		final KClass kClass = Reflection.getOrCreateKotlinClass(GameStateViewModel.class);
		StoreProvider storeProd = new StoreProvider(initializer, 0);
		CreationExtrasProvider extraProd = new CreationExtrasProvider(initializer);
		ViewModelFactoryProvider viewModelProd = new ViewModelFactoryProvider(this, initializer);
		// ViewModelLazy resolves the GameStateViewModel on its first getValue from these three
		// providers.
		this.viewModelLazy = new ViewModelLazy(kClass, storeProd, viewModelProd, extraProd);
	}
}
