/*
 * Drives one RecyclerView list whose layout, holder and binding logic all depend on the
 * adapterType fixed at construction: 0 shows CardItem images, 1 shows SignItem rows in two
 * layouts, 2 shows FreePicItem play buttons, 3 shows Work summaries, and any other value shows
 * Pictures. ListAdapter supplies items through getItem and diffs them with the callback picked in
 * the constructor. onCreateViewHolder inflates a layout and wraps it in the matching holder
 * together with itemClick. onBindViewHolder then casts both the item and the holder to that same
 * type's classes, so the two switches must stay in step.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.model.Work;

import app.gallery.ui.NoOpPictureClickHandler;
import app.gallery.ui.PictureListViewHolder;
import app.ui.GroupPictureDiffCallback;
import coil.Coil;
import coil.request.ImageRequest;
import common.AttributesWrapper;
import databinding.CardItemBinding;
import databinding.GameModeItemBinding;
import databinding.PictureItemBinding;
import viewbinding.CardBinding;
import viewbinding.ItemBinding;

public final class MultiTypeAdapter extends ListAdapter {
    /**
     * Fixed for the adapter's life; both switches below branch on it the same way, so the holder
     * built in onCreateViewHolder is the one onBindViewHolder casts for the same value.
     */
    public final int adapterType;
    /**
     * Declared broadly. Each holder branch casts it to Function1, and the picture branch casts it
     * to Function3, so its runtime type must fit the adapterType.
     */
    public kotlin.Function itemClick;

    /**
     * Stores the callback as given; branches 0 to 3 cast it back to Function1 when holders are
     * created, while any viewType outside 0 to 3 reaches the picture branch, which casts the same
     * object to Function3. The diff callback argument follows the type: 1 gives 4, 2 gives 3, 3
     * gives 5, and 0 or any other value gives 2.
     */
    public MultiTypeAdapter(int viewType, kotlin.jvm.functions.Function1 itemClick) {
        // Diff callback chosen per adapter type
        super(viewType != 1 ? (viewType != 2 ? (viewType != 3 ? new GroupPictureDiffCallback(2) : new GroupPictureDiffCallback(5)) : new GroupPictureDiffCallback(3)) : new GroupPictureDiffCallback(4));
        this.adapterType = viewType;
        this.itemClick = itemClick;
    }

    /**
     * Only type 1 uses two view types: positions 0 to 8 return 0 and get the ItemBinding layout,
     * while position 9 and later return 1 and get the CardBinding layout. Every other type has a
     * single layout, so 0 is returned for all positions.
     */
    @Override
    public final int getItemViewType(int i) {
        switch (this.adapterType) {
            case 1:
                return i >= 9 ? 1 : 0;
            default:
                return 0;
        }
    }

    /**
     * Each branch casts the item to the class its type stores and the holder to the class
     * onCreateViewHolder built, then writes every shown property, because holders are reused and
     * any field left unset would keep the previous item's state.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.adapterType) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
                CardItem card = (CardItem) getItem(i);
                CardViewHolder viewHolder = (CardViewHolder) holder;
                kotlin.jvm.internal.Intrinsics.checkNotNull(card);
                boolean own = card.own;
                AttributesWrapper binding = viewHolder.binding;
                // Unowned cards are drawn in greyscale by a colour matrix with saturation 0; the
                // else branch clears the filter so a recycled holder that last showed an unowned
                // card is not left grey.
                if (!own) {
                    ImageView view = binding.card;
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0.0f);
                    view.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                } else {
                    binding.card.setColorFilter(null);
                }
                ImageView view = binding.card;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "card");
                Integer cardResId = card.cardResId;
                // Coil loads the drawable resource id asynchronously into the ImageView, so the
                // image may appear after this method returns.
                Coil.imageLoader(view.getContext()).enqueue(new ImageRequest.Builder(view.getContext()).data(cardResId).target(view).build());
                return;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
                SignItem signItem = (SignItem) getItem(i);
                // Positions 0 to 8 bind the ItemBinding holder and show the bean reward; later
                // positions bind the CardBinding holder, which shows a card image from cardResId
                // instead of beans.
                if (getItemViewType(i) == 0) {
                    CardItemHolder viewHolder = (CardItemHolder) holder;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(signItem);
                    ItemBinding itemBinding = viewHolder.binding;
                    // The mask covers an item that is clear or incomplete. When both flags are
                    // set, the red tint with alpha 48 of 255 wins over the white tint with alpha
                    // 96, because the colour test checks incomplete first.
                    itemBinding.mask.setVisibility(!signItem.clear && !signItem.incomplete ? View.GONE : View.VISIBLE);
                    if (signItem.incomplete) {
                        itemBinding.mask.setBackgroundColor(Color.argb(48, 255, 0, 0));
                    } else {
                        itemBinding.mask.setBackgroundColor(Color.argb(96, 255, 255, 255));
                    }
                    itemBinding.clear.setVisibility(signItem.clear ? View.VISIBLE : View.GONE);
                    TextView day = itemBinding.day;
                    // The day number is formatted into the day string first and then replaced by
                    // the today string when today is set, so this order must stay; a today item
                    // with day 3 shows only the today text.
                    day.setText(day.getResources().getString(R.string.day, Integer.valueOf(signItem.day)));
                    if (signItem.today) {
                        itemBinding.day.setText(R.string.today);
                    }
                    // Beans are shown with a plus sign, so 5 becomes "+5".
                    itemBinding.beans.setText("+" + signItem.beans);
                    // itemBinding.card was set to the same MaterialCardView as the root in
                    // onCreateViewHolder, so this puts the checked state on the whole item view.
                    itemBinding.card.setChecked(signItem.check);
                    return;
                }
                CardItemViewHolder viewHolder2 = (CardItemViewHolder) holder;
                kotlin.jvm.internal.Intrinsics.checkNotNull(signItem);
                CardBinding cardBinding = viewHolder2.binding;
                View mask = cardBinding.mask;
                // Same mask and tint rules as the first layout, including the red tint taking
                // precedence when both flags are set.
                mask.setVisibility(signItem.clear || signItem.incomplete ? View.VISIBLE : View.GONE);
                if (signItem.incomplete) {
                    cardBinding.mask.setBackgroundColor(Color.argb(48, 255, 0, 0));
                } else {
                    cardBinding.mask.setBackgroundColor(Color.argb(96, 255, 255, 255));
                }
                cardBinding.clear.setVisibility(signItem.clear ? View.VISIBLE : View.GONE);
                TextView day = cardBinding.day;
                day.setText(day.getResources().getString(R.string.day, Integer.valueOf(signItem.day)));
                ImageView cardView = (ImageView) cardBinding.card;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cardView, "card");
                Integer signCardResId = signItem.cardResId;
                Coil.imageLoader(cardView.getContext()).enqueue(new ImageRequest.Builder(cardView.getContext()).data(signCardResId).target(cardView).build());
                // The today text again overrides the formatted day; it is applied after the image
                // request is queued, so both still happen on every bind.
                if (signItem.today) {
                    cardBinding.day.setText(R.string.today);
                }
                // In this layout the checked state goes on container rather than on the card
                // image.
                cardBinding.container.setChecked(signItem.check);
                return;
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
                FreePicItem modeItem = (FreePicItem) getItem(i);
                GameModeViewHolder gameModeViewHolder = (GameModeViewHolder) holder;
                kotlin.jvm.internal.Intrinsics.checkNotNull(modeItem);
                gameModeViewHolder.binding.playButton.setEnabled(modeItem.enabled);
                // The listener is replaced on every bind so the lambda captures the item now
                // shown, not one from an earlier bind of this recycled holder.
                gameModeViewHolder.binding.playButton.setOnClickListener(v -> gameModeViewHolder.itemClick.invoke(modeItem));
                gameModeViewHolder.binding.playButton.setBackgroundResource(modeItem.backgroundRes);
                if (modeItem.getShowSubTitle()) {
                    gameModeViewHolder.binding.playButton.setText(R.string.sub_title);
                } else {
                    gameModeViewHolder.binding.playButton.setText(R.string.play);
                }
                // The same backgroundRes drawable is used for both the play button and the item
                // background.
                gameModeViewHolder.binding.background.setBackgroundResource(modeItem.backgroundRes);
                gameModeViewHolder.binding.badge.setVisibility(!modeItem.showBadge ? View.GONE : View.VISIBLE);
                GameModeItemBinding binding = gameModeViewHolder.binding;
                // The title is the level prefixed with L, so level 3 gives "L3".
                String title = "L" + modeItem.getLevel();
                binding.setTitle(title);
                binding.setSubtitle(modeItem.subtitle);
                binding.setDetail(modeItem.detail);
                binding.setDescription(modeItem.description);
                return;
            }
            case 3: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
                Work work = (Work) getItem(i);
                CardViewHolder2 viewHolder3 = (CardViewHolder2) holder;
                kotlin.jvm.internal.Intrinsics.checkNotNull(work);
                // Only clickTarget reacts to taps; the listener is reattached on each bind so it
                // passes the Work currently shown.
                viewHolder3.binding.clickTarget.setOnClickListener(v -> viewHolder3.itemClick.invoke(work));
                CardItemBinding binding2 = viewHolder3.binding;
                String colorCount = String.valueOf(work.getColorCount());
                SpannableStringBuilder maxColor = new SpannableStringBuilder().append(viewHolder3.itemView.getResources().getString(R.string.max_num_colors));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(maxColor, "append(...)");
                // Both start offsets are taken before the number is appended, so only the number
                // is styled. A 12-character label followed by "24" gets spans over [12, 14). A
                // relative size of 1.0 keeps the text size unchanged.
                StyleSpan colorBold = new StyleSpan(Typeface.BOLD);
                int colorBoldStart = maxColor.length();
                RelativeSizeSpan colorSize = new RelativeSizeSpan(1.0f);
                int colorSizeStart = maxColor.length();
                maxColor.append(colorCount);
                maxColor.setSpan(colorSize, colorSizeStart, maxColor.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                maxColor.setSpan(colorBold, colorBoldStart, maxColor.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding2.setColorText(maxColor);
                // Stitches are shown as width, x, height, so a work 40 wide and 30 high reads
                // "40x30"; only this appended part gets the bold, unscaled spans, as in the colour
                // line.
                String sizeText = work.getWidth() + "x" + work.getHeight();
                SpannableStringBuilder stitches = new SpannableStringBuilder().append(viewHolder3.itemView.getResources().getString(R.string.num_stitches));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stitches, "append(...)");
                StyleSpan stitchesBold = new StyleSpan(Typeface.BOLD);
                int stitchesBoldStart = stitches.length();
                RelativeSizeSpan stitchesSize = new RelativeSizeSpan(1.0f);
                int stitchesSizeStart = stitches.length();
                stitches.append(sizeText);
                stitches.setSpan(stitchesSize, stitchesSizeStart, stitches.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                stitches.setSpan(stitchesBold, stitchesBoldStart, stitches.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding2.setStitches(stitches);
                // Progress gets a percent sign, so 75 reads "75%", with the same spans over the
                // number only.
                String progressText = work.getProgress() + "%";
                SpannableStringBuilder progress = new SpannableStringBuilder().append(viewHolder3.itemView.getResources().getString(R.string.progress));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progress, "append(...)");
                StyleSpan progressBold = new StyleSpan(Typeface.BOLD);
                int progressBoldStart = progress.length();
                RelativeSizeSpan progressSize = new RelativeSizeSpan(1.0f);
                int progressSizeStart = progress.length();
                progress.append(progressText);
                progress.setSpan(progressSize, progressSizeStart, progress.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                progress.setSpan(progressBold, progressBoldStart, progress.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding2.setProgress(progress);
                binding2.setPicPath(work.getPicPath());
                binding2.setKnittingPath(work.getKnittingPath());
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
                Picture item = (Picture) getItem(i);
                PictureListViewHolder viewHolder4 = (PictureListViewHolder) holder;
                kotlin.jvm.internal.Intrinsics.checkNotNull(item);
                PictureItemBinding binding3 = viewHolder4.binding;
                String absoluteSrcPath = item.getAbsoluteSrcPath();
                // The picture's absolute source path is handed to the binding as the image to
                // show.
                binding3.setImagePath(absoluteSrcPath);
                // Copied into a local so the click lambda passes the position this holder was
                // bound at to the Function3 callback, along with the tapped view and the Picture.
                final int position = i;
                binding3.setClickListener(v -> viewHolder4.clickListener.invoke(v, item, position));
                return;
            }
        }
    }

    /**
     * Each branch inflates with attachToRoot false because RecyclerView adds the item view to the
     * list itself.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts as R.id.card because in the type 1 card layout a missing card image falls
        // straight to the exception below without assigning it; each later failed lookup
        // overwrites it with its own id.
        int missingViewId = R.id.card;
        switch (this.adapterType) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
                // A missing card view is reported by its resource name in a NullPointerException
                // here rather than failing later during binding.
                ImageView card = (ImageView) ViewBindings.findChildViewById(view, R.id.card);
                if (card == null) {
                    String resourceName = view.getResources().getResourceName(R.id.card);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // The layout's root must be a MaterialCardView or this cast throws; the root is
                // passed twice to the wrapper, alongside the card image.
                MaterialCardView root = (MaterialCardView) view;
                return new CardViewHolder(new AttributesWrapper(27, root, card, root), (kotlin.jvm.functions.Function1) this.itemClick);
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                // Starts as R.id.mask because a missing mask is the one failure in the nested
                // checks below that does not assign its own id.
                int missingItemId = R.id.mask;
                // viewType comes from getItemViewType, so 0 here means positions 0 to 8.
                if (viewType == 0) {
                    // Views are looked up in the order beans, beans_icon, clear, day, mask, and
                    // the first one missing is named in the exception; for example a layout
                    // without clear reports R.id.clear even if day is also missing.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_sign_item2, parent, false);
                    TextView beans = (TextView) ViewBindings.findChildViewById(view, R.id.beans);
                    if (beans != null) {
                        ImageView beansIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.beans_icon);
                        if (beansIcon != null) {
                            // The root MaterialCardView is stored both as root and as card, so
                            // checking card in onBindViewHolder checks the whole item.
                            MaterialCardView card = (MaterialCardView) view;
                            ImageView clear = (ImageView) ViewBindings.findChildViewById(view, R.id.clear);
                            if (clear != null) {
                                TextView day = (TextView) ViewBindings.findChildViewById(view, R.id.day);
                                if (day != null) {
                                    View mask = ViewBindings.findChildViewById(view, R.id.mask);
                                    if (mask != null) {
                                        ItemBinding itemBinding = new ItemBinding();
                                        itemBinding.root = card;
                                        itemBinding.beans = beans;
                                        itemBinding.beansIcon = beansIcon;
                                        itemBinding.card = card;
                                        itemBinding.clear = clear;
                                        itemBinding.day = day;
                                        itemBinding.mask = mask;
                                        return new CardItemHolder(itemBinding, (kotlin.jvm.functions.Function1) this.itemClick);
                                    }
                                } else {
                                    missingItemId = R.id.day;
                                }
                            } else {
                                missingItemId = R.id.clear;
                            }
                        } else {
                            missingItemId = R.id.beans_icon;
                        }
                    } else {
                        missingItemId = R.id.beans;
                    }
                    String resourceName = view.getResources().getResourceName(missingItemId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // Layout for positions 9 and later, checked in the order card, clear, day, mask,
                // with the same first-missing reporting.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_sign_item3, parent, false);
                ImageView card = (ImageView) ViewBindings.findChildViewById(view, R.id.card);
                if (card != null) {
                    MaterialCardView root = (MaterialCardView) view;
                    ImageView clear = (ImageView) ViewBindings.findChildViewById(view, R.id.clear);
                    if (clear != null) {
                        TextView day = (TextView) ViewBindings.findChildViewById(view, R.id.day);
                        if (day != null) {
                            View mask = ViewBindings.findChildViewById(view, R.id.mask);
                            if (mask != null) {
                                CardBinding cardBinding = new CardBinding(root, card, root, clear, day, mask, 5);
                                return new CardItemViewHolder(cardBinding, (kotlin.jvm.functions.Function1) this.itemClick);
                            }
                            missingViewId = R.id.mask;
                        } else {
                            missingViewId = R.id.day;
                        }
                    } else {
                        missingViewId = R.id.clear;
                    }
                }
                String resourceName = view.getResources().getResourceName(missingViewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater modeInflater = LayoutInflater.from(parent.getContext());
                // The generated binding inflates the layout and finds its own views, so no manual
                // lookups are needed in this branch.
                GameModeItemBinding modeBinding = GameModeItemBinding.inflate(modeInflater, parent, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(modeBinding, "inflate(...)");
                return new GameModeViewHolder(modeBinding, (kotlin.jvm.functions.Function1) this.itemClick);
            }
            case 3: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater cardInflater = LayoutInflater.from(parent.getContext());
                CardItemBinding cardItemBinding = CardItemBinding.inflate(cardInflater, parent, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cardItemBinding, "inflate(...)");
                return new CardViewHolder2(cardItemBinding, (kotlin.jvm.functions.Function1) this.itemClick);
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                PictureItemBinding pictureBinding = PictureItemBinding.inflate(inflater, parent, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pictureBinding, "inflate(...)");
                // The only holder that takes a Function3, so adapters of this type need a click
                // handler of that kind.
                return new PictureListViewHolder(pictureBinding, (kotlin.jvm.functions.Function3) this.itemClick);
            }
        }
    }

    /**
     * Creates a picture adapter: type 4 falls to the default branches, the diff callback argument
     * is 7, and itemClick starts as the no-op picture handler, which the picture branch casts to
     * Function3.
     */
    public MultiTypeAdapter() {
        super(new GroupPictureDiffCallback(7));
        this.adapterType = 4;
        this.itemClick = NoOpPictureClickHandler.PICTURE_ITEM_CLICK;
    }
}
