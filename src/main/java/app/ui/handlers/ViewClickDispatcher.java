/*
 * Serves clicks for many unrelated screens through one listener class: onClick branches on kind
 * and casts target and arg to the types that branch expects, so an instance built with a
 * mismatched pair throws ClassCastException only when it is clicked. The branches open fragments
 * or navigation destinations, pass the clicked item to a holder's or adapter's callback, add
 * stitches or hints on the knitting screen (sometimes after a rewarded ad), animate a snack bar
 * before running its action, and close an image viewer. Any kind outside 0 to 14 falls to the
 * default branch.
 */
package app.ui.handlers;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.auth.ui.email.EmailActivity;
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;
import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.ui.view.CenterCropImageView;
import com.alrotia.crossstitch.ui.view.MyNativeAdView;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.nguyenhoanglam.imagepicker.widget.ImagePickerToolbar;
import com.nguyenhoanglam.imagepicker.widget.SnackBarView;

import actions.ClickCallback;
import app.adapter.CardViewHolder2;
import app.adapter.FreePicItemBindingImpl;
import app.adapter.GameModeViewHolder;
import app.callbacks.MultiCallback;
import app.home.ui.CategoryViewHolder;
import app.home.ui.GroupViewHolder;
import app.home.ui.ItemViewHolder;
import app.home.ui.PictureClickListener;
import app.picker.PickerFragment;
import app.sharing.ClickableListAdapter;
import app.sharing.ShareActionHandler;
import app.ui.ActivityCallback;
import app.ui.HintMode;
import app.ui.RewardCallback;
import app.ui2.NavigationController;
import app.ui2.PickerBinding;
import binding.ActivityBinding;
import catalog.ClickEndAction;
import core.AppProvider;
import flow.FlowActivity;
import folders.FolderPicker;
import items.Category;
import items.InviteData;
import links.ResultHandler;
import navigation.ViewExtensions;
import app.knitting.ui.NativeAdContent;
import support.CollectCardsDialogBinding;
import throttle.ThrottleBase;
import throttle.ThrottledClickListener;
import viewer.ImageMojitoHandler;

import net.lanrorel.mojito.MojitoView;
import net.lanrorel.mojito.ui.ImageMojitoActivity;

/**
 * Click listener that runs one of several handlers, chosen by {@code kind}.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * This is fixed at construction, so a given instance always runs the same branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Some branches never read this, such as the default one, which uses only target.
     */
    public final Object arg;

    public ViewClickDispatcher(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DefaultCallbacks callbacks = (DefaultCallbacks) this.target;
                String email = (String) this.arg;
                FlowActivity flowActivity = (EmailActivity) callbacks.host;
                TroubleSigningInFragment fragment = new TroubleSigningInFragment();
                Bundle bundle = new Bundle();
                // The email reaches the new fragment through its arguments under the "extra_email"
                // key.
                bundle.putString("extra_email", email);
                fragment.setArguments(bundle);
                flowActivity.switchFragment(fragment, "TroubleSigningInFragment", true, true);
                break;
            }
            case 1: {
                WelcomeBackIdpPrompt prompt = (WelcomeBackIdpPrompt) this.target;
                String inputEmail = (String) this.arg;
                prompt.d.j(prompt.t().b, prompt, inputEmail);
                break;
            }
            case 2: {
                ThrottleBase listener = (ThrottledClickListener) this.target;
                View.OnClickListener delegate = (View.OnClickListener) this.arg;
                // dispatchEvent(1) is called only after the wrapped listener returns. If the
                // delegate throws, the throttle is never told about the click.
                delegate.onClick(view);
                listener.dispatchEvent(1);
                break;
            }
            case 3: {
                KnittingActivity activity = (KnittingActivity) this.target;
                Point point = (Point) this.arg;
                int[] location = {0, 0};
                ActivityBinding binding = activity.binding;
                View collections = binding.toolbar.findViewById(R.id.action_collections);
                // getLocationInWindow writes the button's top-left corner in window coordinates.
                // Adding half the width and height moves it to the centre, e.g. a 96 by 96 button
                // at (900, 40) gives (948, 88).
                collections.getLocationInWindow(location);
                // centre of the collections button
                int left = location[0];
                location[0] = collections.getWidth() / 2 + left;
                int top = location[1];
                location[1] = collections.getHeight() / 2 + top;
                // With ads removed, the stitch is added and flown to that centre at once.
                // Otherwise, if a rewarded ad is ready, this branch only shows the ad and passes
                // the centre and the point to two callbacks that share one rewardFlag instance. If
                // no ad is ready, it falls back to the immediate stitch.
                if (KnittingApp.adsRemoved) {
                    activity.binding.stitchView.addStitch(point);
                    PointF destination = new PointF(location[0], location[1]);
                    activity.binding.stitchView.flyTo(destination);
                } else {
                    AppProvider.get();
                    if (KnittingApp.isRewardedAdReady()) {
                        ke.m_2 rewardFlag = new ke.m_2();
                        AppProvider.get().showRewardedAd(activity, new RewardCallback(1, rewardFlag, activity, location), new ClickCallback(8, rewardFlag, activity, point));
                    } else {
                        activity.binding.stitchView.addStitch(point);
                        PointF destination = new PointF(location[0], location[1]);
                        activity.binding.stitchView.flyTo(destination);
                    }
                }
                break;
            }
            case 4: {
                KnittingActivity activity5 = (KnittingActivity) this.target;
                Integer number = (Integer) this.arg;
                if (KnittingApp.adsRemoved) {
                    ActivityBinding binding = activity5.binding;
                    Integer current = (Integer) activity5.getViewModel().currentIndex.getValue();
                    // A null current index is read as 0, so the hint is animated for the first
                    // index.
                    int index = current != null ? current : 0;
                    // UNLOCKED is passed when ads are removed and NO_AD when no rewarded ad is
                    // ready. In both cases consumeHint follows the animation call.
                    binding.stitchView.animateHint(index, number, HintMode.UNLOCKED);
                    activity5.getViewModel().consumeHint();
                } else {
                    AppProvider.get();
                    if (KnittingApp.isRewardedAdReady()) {
                        KnittingApp app = AppProvider.get();
                        // When the ad is shown, no hint is animated or consumed here; the activity
                        // and the number go to the callbacks instead.
                        app.showRewardedAd(activity5, new ActivityCallback(activity5, 0), new MultiCallback(11, activity5, number));
                    } else {
                        ActivityBinding binding = activity5.binding;
                        Integer current = (Integer) activity5.getViewModel().currentIndex.getValue();
                        int index = current != null ? current : 0;
                        binding.stitchView.animateHint(index, number, HintMode.NO_AD);
                        activity5.getViewModel().consumeHint();
                    }
                }
                break;
            }
            case 5: {
                ClickableListAdapter adapter = (ClickableListAdapter) this.target;
                InviteData item = (InviteData) this.arg;
                // Cases 5, 6, 7 and 10 only forward arg to the callback held by target; case 10
                // also passes the clicked view.
                adapter.onItemClick.invoke(item);
                break;
            }
            case 6: {
                GameModeViewHolder holder = (GameModeViewHolder) this.target;
                FreePicItemBindingImpl adView = (FreePicItemBindingImpl) this.arg;
                holder.onItemClick.invoke(adView);
                break;
            }
            case 7: {
                CardViewHolder2 cardHolder = (CardViewHolder2) this.target;
                Work item2 = (Work) this.arg;
                cardHolder.onItemClick.invoke(item2);
                break;
            }
            case 8: {
                app.gallery.ui.CategoryViewHolder galleryHolder = (app.gallery.ui.CategoryViewHolder) this.target;
                Group item22 = (Group) this.arg;
                // The group goes to the listener along with the clicked view and the holder's
                // image. The listener must be a ShareActionHandler, or the cast throws.
                CenterCropImageView image = galleryHolder.binding.image;
                ((ShareActionHandler) galleryHolder.listener).onGroupClick(view, image, item22);
                break;
            }
            case 9: {
                CategoryViewHolder catHolder = (CategoryViewHolder) this.target;
                Category item222 = (Category) this.arg;
                PictureClickListener clickListener = catHolder.clickListener;
                Fragment fragment = clickListener.fragment;
                NavigationController navController = ViewExtensions.findNavController(fragment);
                Bundle bundle = new Bundle();
                bundle.putInt("cid", item222.id);
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // the name passed under "name" can only be resolved while it is. The category id
                // is passed under "cid".
                Context context = fragment.requireContext();
                bundle.putString("name", item222.getName(context));
                navController.navigate(R.id.nav_category, bundle, null);
                break;
            }
            case 10: {
                GroupViewHolder groupHolder = (GroupViewHolder) this.target;
                Picture item23 = (Picture) this.arg;
                groupHolder.onItemClick.invoke(view, item23);
                break;
            }
            case 11: {
                View nativeAdView = (MyNativeAdView) this.target;
                NativeAdContent nativeAd = (NativeAdContent) this.arg;
                ResultHandler.openLink(nativeAdView.getContext(), nativeAd.link);
                break;
            }
            case 12: {
                FolderPicker picker = (FolderPicker) this.target;
                hc.d_2 folder = (hc.d_2) this.arg;
                ImagePickerActivity pickerActivity = (ImagePickerActivity) picker.host;
                FragmentManager supportFragmentManager = pickerActivity.getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                hc.i_2 config = pickerActivity.d;
                hc.f_2 gridCount = config.r;
                Fragment fragment = new PickerFragment();
                Bundle bundle = new Bundle();
                // The folder's value is stored under "BucketId", and the grid setting as a
                // parcelable under "GridCount", for the new PickerFragment to read.
                bundle.putLong("BucketId", folder.a);
                bundle.putParcelable("GridCount", gridCount);
                fragment.setArguments(bundle);
                // add, unlike replace, leaves the current fragment in the container beneath the
                // new one. addToBackStack(null) lets Back pop the picker fragment off again.
                transaction.add(R.id.fragmentContainer, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
                // commit only schedules the transaction, so the toolbar title can change before
                // the new fragment is shown.
                PickerBinding binding = pickerActivity.c;
                ((ImagePickerToolbar) binding.toolbar).setTitle(folder.b);
                break;
            }
            case 13: {
                View barView = (SnackBarView) this.target;
                View.OnClickListener targetListener = (View.OnClickListener) this.arg;
                // The end action holds the wrapped listener and the clicked view, so the original
                // click runs only once the animation ends.
                ClickEndAction endAction = new ClickEndAction(13, targetListener, view);
                // slide the bar down and fade it, then run the click
                r0.l1_2 animator = r0.b1_2.a(barView);
                animator.e(barView.getHeight());
                animator.c(200L);
                animator.a(0.5F);
                View animatedView = (View) animator.a.get();
                // If the animator yields no view, no end action is attached and the wrapped
                // listener is never called for this click.
                if (animatedView != null) {
                    animatedView.animate().withEndAction(endAction);
                }
                break;
            }
            case 14: {
                RecyclerView.ViewHolder clickable = (ItemViewHolder) this.arg;
                clickable.getAdapterPosition();
                break;
            }
            default: {
                ImageMojitoHandler handler2 = (ImageMojitoHandler) this.target;
                CollectCardsDialogBinding binding = handler2.binding;
                // These null checks let the branch reach the close step even when the binding or
                // its view is missing.
                if (binding != null) {
                    MojitoView mojitoView = (MojitoView) binding.mojitoView;
                    if (mojitoView != null) {
                        mojitoView.a(false);
                    }
                }
                // closeViewer runs only while ImageMojitoActivity.j is set, and always after
                // mojitoView.a(false) when that view exists.
                if (ImageMojitoActivity.j != null) {
                    handler2.closeViewer();
                }
                break;
            }
        }
    }
}
