/*
 * Serves three lists from one ListAdapter, with the mode fixed by the constructor in viewType:
 * free pictures in GroupViewHolder rows, works in WorkViewHolder rows, and store items whose own
 * type picks a promo, SKU or native-ad row. The untyped fields primary and secondary carry
 * different objects per mode and are cast where they are used, so their contents must match the
 * mode or a ClassCastException follows. getItemViewType, onCreateViewHolder and onBindViewHolder
 * each switch on viewType first. In store mode each item type must map to the same holder class at
 * creation and at binding.
 */
package app.home.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import billing.SkuPriceProvider;

import binding.FreePicItemBinding;
import binding.FreePicItemBindingImpl;
import binding.WorkItemBinding;
import binding.WorkItemBindingImpl;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.ui.purchase.PurchaseViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import mywork.actions.Placeholders;
import mywork.actions.WorkClickListener;
import mywork.actions.WorkViewHolder;

import app.purchase.coroutines.NativeAdViewHolder;
import app.purchase.coroutines.ProductItem;
import app.purchase.coroutines.PromoViewHolder;
import app.purchase.coroutines.SkuViewHolder;

import databinding.ItemBinding;
import databinding.ItemBindingImpl;
import databinding.ProductItemBinding;
import databinding.PromoItemBinding;


import app.ui.GroupPictureDiffCallback;


public final class MultiTypeAdapter extends ListAdapter {

    /**
     * Mode-dependent: the PurchaseViewModel in store mode, a Function3 in works mode, and in
     * free-picture mode the Function2 run when row 0 attaches.
     */
    public Object primary;

    /**
     * Mode-dependent: the Activity in store mode, a Function3 in works mode, and in free-picture
     * mode the Function2 each new row's holder gets; it is public and read at creation time, so a
     * new value reaches only holders created afterwards.
     */
    public Object secondary;

    // 0: free pictures, 1: works, 2: store items
    public final int viewType;

    /**
     * Store mode: the view model and activity are kept in primary and secondary and handed to
     * every promo, SKU and native-ad holder; either being null throws before primary and secondary
     * are set.
     */
    public MultiTypeAdapter(PurchaseViewModel viewModel, Activity activity) {
        super(new GroupPictureDiffCallback(13));

        this.viewType = 2;

        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.primary = viewModel;
        this.secondary = activity;
    }

    /**
     * Works mode (viewType 1): both placeholders are later cast to Function3 and passed to each
     * WorkViewHolder.
     */
    public MultiTypeAdapter() {
        super(new GroupPictureDiffCallback(12));

        this.viewType = 1;

        this.primary = Placeholders.PRIMARY_ACTION;
        this.secondary = Placeholders.SECONDARY_ACTION;
    }

    /**
     * Free-picture mode (viewType 0): primary is the Function2 fired when the first row attaches,
     * and secondary is the Function2 given to each GroupViewHolder.
     */
    public MultiTypeAdapter(PictureClickLambda callback) {
        super(new GroupPictureDiffCallback(11));

        this.viewType = 0;

        this.primary = callback;
        this.secondary = NoOpPictureCallback.INSTANCE;
    }

    /**
     * Binds a free-picture row: a fresh click listener captures this row's Picture and replaces
     * the one from the holder's previous item, and the image path prefers the work path, falling
     * back to the absolute source path when the work path is null.
     */
    private void bindPicture(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Picture item = (Picture)getItem(position);

        final GroupViewHolder pictureViewHolder = (GroupViewHolder)holder;

        Intrinsics.checkNotNull(item);

        // The holder's callback gets the tapped view and the picture (the body of
        // ViewClickDispatcher case 10, a merged listener that also serves other screens).
        pictureViewHolder.itemView.setOnClickListener(view -> pictureViewHolder.itemClickCallback.invoke(view, item));

        FreePicItemBinding binding = pictureViewHolder.binding;

        String workPath;

        if (item.getWorkPath() != null) workPath = item.getWorkPath();
        else workPath = item.getAbsoluteSrcPath();

        FreePicItemBindingImpl freePicItemBindingImpl = (FreePicItemBindingImpl)binding;
        freePicItemBindingImpl.path = workPath;
        // The field write above does not mark the binding changed; the flag, the property notice
        // and the rebind request do, and executePendingBindings then applies the path at once
        // instead of on a later frame.
        synchronized (freePicItemBindingImpl) {
            freePicItemBindingImpl.dirtyFlags |= 1L;
        }
        freePicItemBindingImpl.notifyPropertyChanged(10);
        freePicItemBindingImpl.requestRebind();
        binding.executePendingBindings();
    }

    /**
     * Binds a work row: two WorkClickListener objects are built for the same work and position,
     * differing only in their last argument, one as the click listener and one as the action
     * listener; level and progress are always shown, and the background and level text come from
     * the work's size and color count.
     */
    private void bindWork(RecyclerView.ViewHolder holder, int position) {
        int level = 0;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Work work = (Work)getItem(position);
        WorkViewHolder workViewHolder = (WorkViewHolder)holder;

        Intrinsics.checkNotNull(work);

        WorkItemBinding workItemBinding = workViewHolder.binding;
        WorkClickListener workClickListener = new WorkClickListener(workViewHolder, work, position, 0);
        WorkItemBindingImpl workItemBindingImpl = (WorkItemBindingImpl)workItemBinding;
        workItemBindingImpl.clickListener = workClickListener;

        synchronized (workItemBindingImpl) {
            workItemBindingImpl.dirtyFlags |= 32L;
        }

        workItemBindingImpl.notifyPropertyChanged(1);
        workItemBindingImpl.requestRebind();
        Boolean shown = Boolean.TRUE;
        workItemBinding.setShowLevel(shown);
        workItemBinding.setShowProgress(shown);

        Integer background;

        // Background by color count: up to 32 gives the free background, 33 to 64 the purple one,
        // and anything larger the sub-button one.
        if (work.getColorCount() <= 32) background = Integer.valueOf(R.drawable.ripple_free_bg);
        else if (work.getColorCount() <= 64) background = Integer.valueOf(R.drawable.ripple_purple_bg);
        else background = Integer.valueOf(R.drawable.ripple_sub_button_bg);

        workItemBinding.setBackgroundRes(background);

        // level: size bracket plus color-count bracket
        if (work.getHeight() < 320 && work.getWidth() < 320) {
            if (work.getHeight() < 240 && work.getWidth() < 240) {
                if (work.getHeight() < 200 && work.getWidth() < 200) {
                    if (work.getHeight() >= 160 || work.getWidth() >= 160) level = 3;
                } else {
                    level = 6;
                }
            } else {
                level = 9;
            }
        } else {
            level = 12;
        }

        TextView textView = workItemBinding.levelText;

        // The color part adds 1, 2 or 3, using the same 32 and 64 bounds as the background, so
        // levels run from 1 to 15; a 250 by 180 work with 48 colors gets 9 + 2, shown as L11.
        if (work.getColorCount() <= 32) {
            level++;
        } else {
            if (work.getColorCount() <= 64) {
                level += 2;
            } else {
                level += 3;
            }
        }

        textView.setText("L" + level);

        WorkClickListener actionListener = new WorkClickListener(workViewHolder, work, position, 1);
        workItemBinding.setActionListener(actionListener);
        workItemBinding.setPicPath(work.getPicPath());
        workItemBinding.setKnittingPath(work.getKnittingPath());
        workItemBinding.executePendingBindings();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only store mode has more than one row type, taken from the ProductItem; the other modes
        // always report 0, so itemViewType is ignored there.
        switch (this.viewType) {
            case 2:
                return ((ProductItem)getItem(position)).type;
            default:
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                bindPicture(holder, position);
                return;
            case 1:
                bindWork(holder, position);
                return;
            default:
                Intrinsics.checkNotNullParameter(holder, "holder");
                ProductItem item = (ProductItem)getItem(position);

                // Type 0 rows take no per-item data here, type 1 rows bind through
                // SkuViewHolder.bindSku, and every other type is treated as a native-ad row,
                // matching the holders made in onCreateViewHolder.
                switch (item.type) {
                    case 0:
                        ((PromoViewHolder)holder).binding.getClass();
                        return;
                    case 1:
                        SkuViewHolder skuViewHolder = (SkuViewHolder)holder;

                        skuViewHolder.bindSku(item);
                        return;
                }

                NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder)holder;

                ImageView widthTarget = nativeAdViewHolder.binding.icon;
                int maxWidth = nativeAdViewHolder.activity.getResources().getDimensionPixelOffset(R.dimen.dimen_48dp);
                widthTarget.setMaxWidth(maxWidth);
                ImageView heightTarget = nativeAdViewHolder.binding.icon;
                int maxHeight = nativeAdViewHolder.activity.getResources().getDimensionPixelOffset(R.dimen.dimen_48dp);
                heightTarget.setMaxHeight(maxHeight);
                ImageView iconView = nativeAdViewHolder.binding.icon;

                // The icon resource is looked up by SKU; a SKU missing from SKU_ICONS yields null
                // and checkNotNull throws, so every SKU shown here needs an entry.
                Object iconRes = PurchaseViewModel.SKU_ICONS.get(item.sku);

                Intrinsics.checkNotNull(iconRes);

                iconView.setImageResource(((Number)iconRes).intValue());

                ItemBinding itemBinding = nativeAdViewHolder.binding;
                String sku = item.sku;
                ItemBindingImpl itemBindingImpl = (ItemBindingImpl)itemBinding;

                itemBindingImpl.sku = sku;

                PurchaseViewModel purchaseViewModel = nativeAdViewHolder.viewModel;
                purchaseViewModel.getClass();

                Intrinsics.checkNotNullParameter(sku, "sku");
                // The price provider is built on each bind from the row's SKU and the view model's
                // billing; the dirty flag, property notice and rebind request then make the
                // binding pick up both the new sku and the provider.
                itemBindingImpl.priceProvider = new SkuPriceProvider(sku, purchaseViewModel.billing);

                synchronized (itemBindingImpl) {
                    itemBindingImpl.dirtyFlags |= 8L;
                }

                itemBindingImpl.notifyPropertyChanged(25);
                itemBindingImpl.requestRebind();

                // noBonus is true exactly when the item has no bonus; the bonus itself is passed
                // on even when it is null.
                itemBinding.setNoBonus(item.bonus == null);
                itemBinding.setBonus(item.bonus);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        // Modes 0 and 1 ignore itemViewType; store mode picks the layout from it: type 0 gives a
        // promo row, type 1 a product row shown by SkuViewHolder, and anything else the
        // ItemBinding layout in a NativeAdViewHolder.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");

                LayoutInflater picInflater = LayoutInflater.from(viewGroup.getContext());

                FreePicItemBinding freePicItemBinding = FreePicItemBinding.inflate(picInflater, viewGroup, false);

                Intrinsics.checkNotNullExpressionValue(freePicItemBinding, "inflate(...)");

                freePicItemBinding.setLifecycleOwner(ViewTreeLifecycleOwner.get(viewGroup));

                // In this mode secondary holds the picture click (NoOpPictureCallback.INSTANCE
                // until the home adapter sets its own), set by the one-argument constructor.
                Function2 callback = (Function2)this.secondary;

                return new GroupViewHolder(freePicItemBinding, callback);

            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");

                LayoutInflater workInflater = LayoutInflater.from(viewGroup.getContext());

                WorkItemBinding workItemBinding = WorkItemBinding.inflate(workInflater, viewGroup, false);

                Intrinsics.checkNotNullExpressionValue(workItemBinding, "inflate(...)");

                // Both fields are cast to Function3 here, so a works-mode adapter whose primary or
                // secondary was replaced with another kind of object fails with a
                // ClassCastException when a row is created.
                return new WorkViewHolder(workItemBinding, (Function3)this.primary, (Function3)this.secondary);
        }

        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        switch (itemViewType) {
            case 0:
                LayoutInflater subInflater = LayoutInflater.from(viewGroup.getContext());

                PromoItemBinding promoItemBinding = PromoItemBinding.inflate(subInflater, viewGroup, false);

                Intrinsics.checkNotNullExpressionValue(promoItemBinding, "inflate(...)");

                promoItemBinding.setLifecycleOwner(ViewTreeLifecycleOwner.get(viewGroup));

                PurchaseViewModel promoViewModel = (PurchaseViewModel)this.primary;
                Activity promoActivity = (Activity)this.secondary;

                return new PromoViewHolder(promoItemBinding, promoViewModel, promoActivity);

            case 1:
                LayoutInflater giftInflater = LayoutInflater.from(viewGroup.getContext());

                ProductItemBinding productItemBinding = ProductItemBinding.inflate(giftInflater, viewGroup, false);

                Intrinsics.checkNotNullExpressionValue(productItemBinding, "inflate(...)");

                productItemBinding.setLifecycleOwner(ViewTreeLifecycleOwner.get(viewGroup));

                PurchaseViewModel skuViewModel = (PurchaseViewModel)this.primary;
                Activity skuActivity = (Activity)this.secondary;

                return new SkuViewHolder(productItemBinding, skuViewModel, skuActivity);
        }

        LayoutInflater itemInflater = LayoutInflater.from(viewGroup.getContext());

        ItemBinding itemBinding = ItemBinding.inflate(itemInflater, viewGroup, false);

        Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(...)");

        itemBinding.setLifecycleOwner(ViewTreeLifecycleOwner.get(viewGroup));

        PurchaseViewModel itemViewModel = (PurchaseViewModel)this.primary;
        Activity activity = (Activity)this.secondary;

        return new NativeAdViewHolder(itemBinding, itemViewModel, activity);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only free-picture mode reacts: each time the holder at layout position 0 is attached,
        // including when it scrolls back into view, primary is called with that row's view and the
        // current first item of the list.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "holder");

                if (holder.getLayoutPosition() == 0) {
                    Picture picture = (Picture)getItem(0);

                    Function2 callback = (Function2)this.primary;
                    View view = holder.itemView;
                    Intrinsics.checkNotNullExpressionValue(view, "itemView");

                    Intrinsics.checkNotNull(picture);
                    callback.invoke(view, picture);
                }
                return;
            default:
                return;
        }
    }
}
