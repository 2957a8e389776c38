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

import androidx.fragment.app.b2_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.h1_2;

import com.alrotia.crossstitch.GameStateViewModel;
import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.purchase.SubscribeActivity;

import java.util.Arrays;

import app.purchase.coroutines.BeansPurchaseDialogFragment;
import app.ui.ImportCountTask;
import app.ui.PictureSyncJob;
import app.ui.UpdateProgressJob;
import app.ui.UserPictureSyncJob;
import app.db.Preconditions;
import app.reflect.KClass;
import app.reflect.Reflection;
import f3.ImageLoader;
import f3.ImageLoaderEngine;
import f3.ImageLoaders;
import h.AlertDialogHolder;
import h.DialogBuilder;
import p3.ImageRequest;
import p3.ImageRequestBuilder;
import p7.ActivityPreviewBinding;
import s2.ViewExtensions;
import t1.ObserverWrapper;
import ud.Intrinsics;
import xd.Lazy;
import xd.LazyThreadSafetyMode;
import a2.ViewBindings;
import te.Dispatchers;

/**
 * Dialog offering one picture three ways: free import, paying `price` beans, or subscribing. Any
 * click on a listened view closes it.
 */
public final class ImportDialogFragment extends BaseDialogFragment implements View.OnClickListener {
	public final int price;
	public final boolean isSubscribed;
	public final int pageIndex;
	public final String picPath;
	public ActivityPreviewBinding binding;
	public final ViewModelLazy viewModelLazy;
	
	public ImportDialogFragment() {
		this(0, 0, "", false);
	}
	
	public final GameStateViewModel getViewModel() {
		return (GameStateViewModel) this.viewModelLazy.getValue();
	}
	
	@Override
	public final void onClick(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		// Every branch, including ids without a case, ends in `dismiss()` below.
		switch (view.getId()) {
			case R.id.add_coins:
				(new BeansPurchaseDialogFragment(false)).show(this.requireActivity().getSupportFragmentManager(), "PurchaseBeansDialog");
				break;
			case R.id.free_import:
				GameStateViewModel vm1 = this.getViewModel();
				Preconditions.launch(h1_2.f(vm1), Dispatchers.IO, new ImportCountTask(vm1, null), 2);
				// Subscribers sync through UserPictureSyncJob, everyone else through
				// PictureSyncJob. Both get `pageIndex`.
				if (this.isSubscribed) {
					vm1 = this.getViewModel();
					Preconditions.launch(h1_2.f(vm1), Dispatchers.IO, new UserPictureSyncJob(vm1, this.pageIndex, null), 2);
				} else {
					vm1 = this.getViewModel();
					Preconditions.launch(h1_2.f(vm1), Dispatchers.IO, new PictureSyncJob(vm1, this.pageIndex, null), 2);
				}
				
				Intent intent1 = new Intent(this.getContext(), KnittingActivity.class);
				intent1.putExtra("imgPath", this.picPath);
				this.startActivity(intent1);
				break;
			case R.id.price:
				GameStateViewModel vm2 = this.getViewModel();
				// The state holds no value until the first one is posted. A missing balance counts
				// as 0, so any price above 0 leads to the purchase dialog.
				Number balance = (Integer) vm2.state.getValue();
				if (balance == null) {
					balance = 0;
				}
				final int state = balance.intValue();
				// Too few beans opens the purchase dialog (flag true) instead of importing.
				// Nothing is charged and no sync is started.
				if (state < this.price) {
					(new BeansPurchaseDialogFragment(true)).show(this.requireActivity().getSupportFragmentManager(), "PurchaseBeansDialog");
				} else {
					GameStateViewModel vm3 = this.getViewModel();
					// The charge and the sync are launched on IO without being awaited.
					// KnittingActivity starts before either has finished.
					Preconditions.launch(h1_2.f(vm3), Dispatchers.IO, new UpdateProgressJob(vm3, this.price, 4, null), 2);
					if (this.isSubscribed) {
						vm2 = this.getViewModel();
						Preconditions.launch(h1_2.f(vm2), Dispatchers.IO, new UserPictureSyncJob(vm2, this.pageIndex, null), 2);
					} else {
						vm2 = this.getViewModel();
						Preconditions.launch(h1_2.f(vm2), Dispatchers.IO, new PictureSyncJob(vm2, this.pageIndex, null), 2);
					}
					
					Intent intent = new Intent(this.getContext(), KnittingActivity.class);
					intent.putExtra("imgPath", this.picPath);
					this.startActivity(intent);
				}
				break;
			case R.id.sub:
				Intent intent2 = new Intent(this.getActivity(), SubscribeActivity.class);
				this.requireActivity().startActivity(intent2);
				break;
			default:
				break;
		}
		
		this.dismiss();
	}
	
	@Override
	public final Dialog onCreateDialog(final Bundle bundle) {
		LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
		View view = layoutInflater.inflate(R.layout.import_dialog_layout, (ViewGroup) null, false);
		// `id` always holds the view being looked up, so the exception after the chain names the
		// first missing one.
		int id = R.id.add_coins;
		ImageView addCoins = (ImageView) ViewBindings.findChildViewById(R.id.add_coins, view);
		if (addCoins != null) {
			id = R.id.balance;
			TextView balance = (TextView) ViewBindings.findChildViewById(R.id.balance, view);
			if (balance != null) {
				id = R.id.cancel;
				TextView cancel = (TextView) ViewBindings.findChildViewById(R.id.cancel, view);
				if (cancel != null) {
					id = R.id.free_import;
					TextView freeImport = (TextView) ViewBindings.findChildViewById(R.id.free_import, view);
					if (freeImport != null) {
						id = R.id.img;
						ImageView img = (ImageView) ViewBindings.findChildViewById(R.id.img, view);
						if (img != null) {
							id = R.id.price;
							TextView price = (TextView) ViewBindings.findChildViewById(R.id.price, view);
							if (price != null) {
								id = R.id.sub;
								TextView sub = (TextView) ViewBindings.findChildViewById(R.id.sub, view);
								if (sub != null) {
									id = R.id.sub_cancel;
									Button subCancel = (Button) ViewBindings.findChildViewById(R.id.sub_cancel, view);
									if (subCancel != null) {
										id = R.id.tip_msg;
										TextView tipMsg = (TextView) ViewBindings.findChildViewById(R.id.tip_msg, view);
										if (tipMsg != null) {
											id = R.id.tip_title;
											TextView tipTitle = (TextView) ViewBindings.findChildViewById(R.id.tip_title, view);
											if (tipTitle != null) {
												id = R.id.total_coins;
												TextView totalCoins = (TextView) ViewBindings.findChildViewById(R.id.total_coins, view);
												if (totalCoins != null) {
													this.binding = new ActivityPreviewBinding((LinearLayout) view, addCoins, balance, cancel, freeImport, img, price, sub, subCancel, tipMsg, tipTitle, totalCoins, 3);
													String string = this.requireActivity().getString(R.string.import_msg);
													Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
													int id1 = this.price;
													// `import_msg` gets `price` as its single format
													// argument.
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
													binding = this.binding;
													Intrinsics.checkNotNull(binding);
													ImageView imageView = (ImageView) binding.image;
													Intrinsics.checkNotNullExpressionValue(imageView, "img");
													final ImageLoader loader = ImageLoaders.get(imageView.getContext());
													ImageRequestBuilder builder = new ImageRequestBuilder(imageView.getContext());
													String path = this.picPath;
													builder.path = path;
													builder.into(imageView);
													final ImageRequest req = builder.build();
													((ImageLoaderEngine) loader).enqueue(req);
													final GameStateViewModel vm4 = this.getViewModel();
													// Both observers are bound to this fragment's
													// lifecycle and stop when it is destroyed.
													vm4.imports.observe(this, new ObserverWrapper(10, new ImportDialogObserver(this, 0)));
													final GameStateViewModel vm5 = this.getViewModel();
													vm5.state.observe(this, new ObserverWrapper(10, new ImportDialogObserver(this, 1)));
													binding = this.binding;
													Intrinsics.checkNotNull(binding);
													((TextView) binding.priceText).setText(ViewExtensions.formatPrice(id1));
													DialogBuilder builder1 = new DialogBuilder(this.requireActivity());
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
													AlertDialogHolder dialog = builder1.create();
													final Window win = dialog.getWindow();
													Intrinsics.checkNotNull(win);
													WindowManager.LayoutParams params = win.getAttributes();
													// Assigning 2 (FLAG_DIM_BEHIND) replaces every other
													// window flag rather than adding to them. A
													// dimAmount of 0.9 darkens the screen behind almost
													// to black.
													params.flags = 2;
													params.dimAmount = 0.9F;
													final Window win2 = dialog.getWindow();
													Intrinsics.checkNotNull(win2);
													win2.setAttributes(params);
													dialog.show();
													// Nothing to import: close right away
													if (TextUtils.isEmpty(path) && id1 == 0) {
														dialog.dismiss();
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
		
		// Reached only when a `findChildViewById` call above returned null.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Every `checkNotNull(binding)` call throws once the view has been destroyed.
		this.binding = null;
	}
	
	/**
	 * `picPath` must be non-null. The view model is not looked up here; `viewModelLazy` resolves
	 * it on the first `getViewModel()` call.
	 */
	public ImportDialogFragment(final int price, final int pageIndex, final String picPath, final boolean isSubscribed) {
		super(6);
		Intrinsics.checkNotNullParameter(picPath, "picPath");
		this.price = price;
		this.picPath = picPath;
		this.pageIndex = pageIndex;
		this.isSubscribed = isSubscribed;
		final b2_2 prod = new b2_2(this, 1);
		
		// LazyThreadSafetyMode.NONE has no locking, so the first `getViewModel()` call must come
		// from one thread only, in practice the main thread.
		Lazy initializer = Preconditions.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(0, prod));
		final KClass kClass = Reflection.createKotlinClass(GameStateViewModel.class);
		StoreProvider storeProd = new StoreProvider(initializer, 0);
		ExtrasProvider extraProd = new ExtrasProvider(initializer, 0);
		FactoryProvider viewModelProd = new FactoryProvider(this, initializer, 0);
		this.viewModelLazy = new ViewModelLazy(kClass, storeProd, viewModelProd, extraProd);
	}
}
