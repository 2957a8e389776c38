/*
 * Daily sign-in dialog with a nine-day reward cycle, tracked by three day numbers: startDay,
 * claimedDay and currentDay. onReceiveClicked takes one of three paths: make up one missed day,
 * reset the cycle after a longer gap, or grant the day's bean reward with a count animation. Each
 * path saves through HomeViewModel.saveSignData and rebuilds the nine cards with updateDayItems.
 * onCreateDialog builds the dialog and observes gameState and the app's load time flow. The view
 * model belongs to the host activity.
 */
package app.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.home.HomeViewModel;
import com.alrotia.crossstitch.ui.view.CountAnimationTextView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieDrawable;

import app.databinding.DailySignDialogBinding;
import app.reflect.ObjectRef;
import app.sharing.DialogButtonListener;
import app.ui.DialogShowListener;
import app.knitting.ui.FloatingRewardText;
import app.knitting.ui.OverlayBackground;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import observers.ObserverWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class MakeUpFragment extends BaseDialogFragment {
   public final Lazy viewModelLazy;
   public final MultiTypeAdapter adapter;
   /**
    * Shared by each FloatingRewardText drawn for a reward.
    */
   public final LottieDrawable spriteCache;
   public boolean isReceiving;
   /**
    * Day on which the running round began; 0 or less means no round is running.
    */
   public int startDay;
   /**
    * Last day claimed, 0 when none. (claimedDay - startDay) % 9 gives its position 0..8 in the
    * round.
    */
   public int claimedDay;
   public int currentDay;
   /**
    * Valid only between onCreateDialog and onDestroyView.
    */
   public DailySignDialogBinding binding;
   public Button receiveButton;
   
   public final HomeViewModel getViewModel() {
      return (HomeViewModel)this.viewModelLazy.getValue();
   }
   
   /**
    * True when exactly one day was missed (current is two past claimed) and the last claim sat at
    * position 0..6. Example: start 10, claimed 12 and current 14 give a gap of 2 and position 2,
    * so the result is true.
    */
   public final boolean canClaimSingle() {
      int current = this.currentDay;
      int claimed = this.claimedDay;
      return current - claimed == 2 && (claimed - this.startDay) % 9 < 7;
   }
   
   /**
    * True in two cases. The first is a gap of more than one day, with a claim on record that did
    * not end the round (position 8). The second is a one-day gap when the last claim was at
    * position 7. Example: start 10, claimed 17 and current 19 give a gap of 2 and position 7, so
    * the result is true.
    */
   public final boolean canClaimStreak() {
      int resId = this.currentDay;
      return resId - this.claimedDay > 2 && this.claimedDay > 0 && (this.claimedDay - this.startDay) % 9 != 8 || this.currentDay - this.claimedDay == 2 && (this.claimedDay - this.startDay) % 9 == 7;
   }
   
   public final void onReceiveClicked() {
      View buttonView = this.receiveButton;
      if (buttonView != null) {
         // Hidden before any branch runs, in all three paths.
         buttonView.setVisibility(View.GONE);
      }
      
      if (this.canClaimSingle()) {
         // Records yesterday as claimed with reward 0. claimedDay is now one behind currentDay, so
         // neither make-up test holds and the next click takes the reward path.
         this.getViewModel().saveSignData(-1, this.currentDay - 1, 0);
         this.claimedDay = this.currentDay - 1;
         DailySignDialogBinding binding = this.binding;
         Intrinsics.checkNotNull(binding);
         ((TextView)binding.description).setText(R.string.back_reward);
         binding = this.binding;
         Intrinsics.checkNotNull(binding);
         ((TextView)binding.description).setTextColor(Color.WHITE);
         TextView fcb = this.receiveButton;
         if (fcb != null) {
            fcb.setText(R.string.receive);
         }
         
         this.updateDayItems(true);
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, c) -> RevealViewCoroutineKt.revealView(this, c));
      } else if (this.canClaimStreak()) {
         // Clears the round. With startDay and claimedDay at 0, the next click takes the reward
         // path at index 0 and starts a new round on currentDay.
         this.getViewModel().saveSignData(0, 0, 0);
         this.startDay = 0;
         this.claimedDay = 0;
         DailySignDialogBinding binding = this.binding;
         Intrinsics.checkNotNull(binding);
         ((TextView)binding.description).setText(R.string.back_reward);
         binding = this.binding;
         Intrinsics.checkNotNull(binding);
         ((TextView)binding.description).setTextColor(Color.WHITE);
         TextView fcb = this.receiveButton;
         if (fcb != null) {
            fcb.setText(R.string.receive);
         }
         
         this.updateDayItems(true);
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, c) -> RevealViewCoroutineKt.revealView(this, c));
      } else {
         // Bean reward for each day of the nine-day cycle
         int[] rewards = new int[]{80, 120, 180, 300, 600, 200, 300, 500, 1000};
         int claimed = this.claimedDay;
         int startDay;
         int index;
         if (claimed > 0 && (startDay = this.startDay) > 0) {
            // Today's position, one past the last claim. Example: start 10 and claimed 12 give (12
            // - 10 + 1) % 9 = 3, a reward of 300. A last claim at position 8 wraps back to 0.
            index = (claimed - startDay + 1) % 9;
         } else {
            index = 0;
         }
         
         int reward = rewards[index];
         // -1 while a round is running; otherwise today is passed as the first day of a new round.
         int startArg = this.startDay <= 0 ? this.currentDay : -1;
         if (reward > 0) {
            // Detaches this fragment's gameState observers before reading the balance that the
            // count animation starts from.
            this.getViewModel().gameState.removeObservers(this);
            Number max = (Integer)this.getViewModel().gameState.getValue();
            int balance = (max == null ? Integer.valueOf(0) : max).intValue();
            SignRoundEndAction action = new SignRoundEndAction(index, this);
            DailySignDialogBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            LinearLayout root = (LinearLayout)binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            int width = root.getWidth();
            int height = root.getHeight();
            Resources resources = this.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            String label = "+" + reward;
            LottieDrawable cache = this.spriteCache;
            FloatingRewardText text = new FloatingRewardText(resources, cache, label);
            // Centers a square as large as the root's shorter side. Example: 900 x 1200 gives size
            // 900, paddingY 150 and bounds (0, 150, 900, 1050).
            int size = Math.min(width, height);
            int paddingX = (width - size) / 2;
            int paddingY = (height - size) / 2;
            text.setBounds(new Rect(paddingX, paddingY, paddingX + size, size + paddingY));
            OverlayBackground fade = new OverlayBackground(1);
            // The fade covers the whole root; the text is added after it so it is drawn above.
            fade.setBounds(new Rect(0, 0, width, height));
            root.getOverlay().add(fade);
            root.getOverlay().add(text);
            // CountAnimator receives the starting balance, the reward and the round-end action for
            // when the count finishes.
            text.startAnimation(new CountAnimator(root, fade, text, this, balance, reward, action, 0));
         }
         
         // After saving, claimedDay becomes today, and startDay becomes today too if no round was
         // running.
         this.getViewModel().saveSignData(startArg, this.currentDay, reward);
         int current = this.claimedDay = this.currentDay;
         if (this.startDay <= 0) {
            this.startDay = current;
         }
         
         this.updateDayItems(false);
      }
   }
   
   /**
    * Rebuilds the nine day cards of the current round and submits them to the adapter. Example:
    * start 10, claimed 12 and current 14 give roundIndex 2 and firstDay 10. The cards cover days
    * 10..18, cards 1..3 are clear, card 4 (day 13) is incomplete and card 5 is today.
    */
   public final void updateDayItems(boolean canAnimate) {
      List<SignItem> items = new ArrayList<>();
      int[] resIds = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
      int[] beans = new int[]{80, 120, 180, 300, 600, 200, 300, 500, 1000};
      int claimed = this.claimedDay;
      // -1 marks no card as clear. It becomes roundIndex unless the last claim finished a round
      // before today.
      int claimedIndex = -1;
      int startDay;
      int roundIndex;
      if (claimed > 0 && (startDay = this.startDay) > 0) {
         roundIndex = (claimed - startDay) % 9;
      } else {
         roundIndex = -1;
      }
      
      // Steps back from the last claim to the round's first day; with no claim, the list starts
      // today.
      int firstDay = claimed > 0 ? claimed - roundIndex : this.currentDay;
      int current;
      // A finished round starts the list over from today
      if ((claimed - this.startDay) % 9 == 8 && (current = this.currentDay) > claimed) {
         firstDay = current;
      } else {
         claimedIndex = roundIndex;
      }
      
      int next;
      for (int index = 0; index < 9; index = next) {
         int imageResId = resIds[index];
         int today = this.currentDay;
         int date = firstDay + index;
         boolean isToday = today == date;
         next = index + 1;
         int bean = beans[index];
         boolean clear = claimedIndex >= index;
         boolean incomplete = claimedIndex < index && today > date;
         boolean animate = isToday && canAnimate;
         SignItem sign = new SignItem();
         // day is 1-based, since next is index + 1.
         sign.day = next;
         sign.beans = bean;
         sign.cardResId = imageResId;
         sign.today = isToday;
         sign.clear = clear;
         sign.incomplete = incomplete;
         // check is set only on today's card, and only when the caller asks for animation, as the
         // make-up paths do.
         sign.check = animate;
         items.add(sign);
      }
      
      this.adapter.submitList(items);
   }
   
   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.daily_sign_dialog, (ViewGroup)null, false);
      // id tracks the lookup in progress, so the exception at the end names the first missing
      // child.
      int id = R.id.balance;
      CountAnimationTextView balance = (CountAnimationTextView)ViewBindings.findChildViewById(view, R.id.balance);
      if (balance != null) {
         id = R.id.balance_icon;
         ImageView balanceIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.balance_icon);
         if (balanceIcon != null) {
            id = R.id.description;
            TextView description = (TextView)ViewBindings.findChildViewById(view, R.id.description);
            if (description != null) {
               id = R.id.recycler_view;
               RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.recycler_view);
               if (recyclerView != null) {
                  id = R.id.title;
                  TextView title = (TextView)ViewBindings.findChildViewById(view, R.id.title);
                  if (title != null) {
                     id = R.id.title_layout;
                     ConstraintLayout titleLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.title_layout);
                     if (titleLayout != null) {
                        LinearLayout root = (LinearLayout)view;
                        DailySignDialogBinding info = new DailySignDialogBinding();
                        info.root = root;
                        info.balance = balance;
                        info.balanceIcon = balanceIcon;
                        info.description = description;
                        info.recyclerView = recyclerView;
                        info.title = title;
                        info.titleLayout = titleLayout;
                        this.binding = info;
                        // Holds the dialog so the show listener below can reach it.
                        final ObjectRef dialog = new ObjectRef();
                        final FragmentActivity activity = this.requireActivity();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        DailySignDialogBinding binding = this.binding;
                        Intrinsics.checkNotNull(binding);
                        builder.setView((LinearLayout)binding.root);
                        // Close has no listener; an AlertDialog button dismisses the dialog after
                        // any listener runs.
                        builder.setNegativeButton(R.string.close, (DialogInterface.OnClickListener)null);
                        builder.setPositiveButton(R.string.receive, (DialogInterface.OnClickListener)(new DialogButtonListener(1)));
                        Dialog created = builder.create();
                        dialog.element = created;
                        final Window window = created.getWindow();
                        Intrinsics.checkNotNull(window);
                        WindowManager.LayoutParams params = window.getAttributes();
                        // Assigning FLAG_DIM_BEHIND drops every other window flag rather than
                        // adding to them.
                        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        params.dimAmount = 0.9F;
                        final Window shownWindow = ((AlertDialog)dialog.element).getWindow();
                        Intrinsics.checkNotNull(shownWindow);
                        shownWindow.setAttributes(params);
                        ((AlertDialog)dialog.element).setOnShowListener(new DialogShowListener(1, this, dialog));
                        // Both observers use this fragment as lifecycle owner; the load time flow
                        // is turned into LiveData so it can be observed the same way.
                        this.getViewModel().gameState.observe(this, new ObserverWrapper(8, new SignDialogObserver(this, 0)));
                        binding = this.binding;
                        Intrinsics.checkNotNull(binding);
                        ((RecyclerView)binding.recyclerView).setAdapter(this.adapter);
                        // Fills the list once from the current field values, before any observer
                        // has delivered.
                        this.updateDayItems(false);
                        FlowLiveDataConversions.asLiveData(KnittingApp.loadTimeFlow).observe(this, new ObserverWrapper(8, new SignDialogObserver(this, 1)));
                        return (Dialog)dialog.element;
                     }
                  }
               }
            }
         }
      }
      
      String name = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
      throw new NullPointerException(name);
   }
   
   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.binding = null;
   }
   
   @Override
   public final void show(FragmentManager manager, String tag) {
      Intrinsics.checkNotNullParameter(manager, "manager");
      try {
         super.show(manager, tag);
      } catch (Exception e) {
         // Fall back to a commit that tolerates a saved state
         FragmentTransaction ft = manager.beginTransaction();
         ft.add(this, tag);
         // Unlike show, this commit does not throw when state is already saved, though the dialog
         // can be lost if that state is later restored.
         ft.commitAllowingStateLoss();
      }
   }
   
   public MakeUpFragment() {
      super(2);
      // Resolves HomeViewModel from the host activity's store, so the activity shares it. The
      // lambdas call requireActivity only when getViewModel first runs, after the fragment is
      // attached.
      this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HomeViewModel.class), () -> requireActivity().getViewModelStore(),
              () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());
      this.adapter = new MultiTypeAdapter(1, ItemClickCallback.RESULT_CLICK);
      this.spriteCache = new LottieDrawable();
   }
}
