/*
 * Shows a dialog with tabs, a stitch toggle group and a list of canvas choices, each size offered
 * at three colour limits. onCreateDialog binds each required child view by hand. It fills the
 * content only when a canvas size and a view model were supplied: it wires the tab listener, the
 * toggle group, the list adapter and an observer on the view model's appFlow. Without them it
 * dismisses itself. buildLevelItems turns a level index into three FreePicItem rows, using
 * scaleToCanvas and the two label builders for the size and text fields. onDestroyView removes the
 * observer added here and drops the binding.
 */
package app.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;

import java.util.List;

import app.audio.AdManager;
import binding.CardBinding;
import listener.TabSelectedListener;
import observers.ObserverWrapper;

public final class GameModeDialog extends BaseDialogFragment {

   /**
    * Canvas dimensions behind every scaled size; both must be nonzero for onCreateDialog to fill
    * the content, and canvasWidth is the divisor in scaleToCanvas.
    */
   public final int canvasHeight;
   public final int canvasWidth;
   /**
    * Built in onCreateDialog and set to null in onDestroyView, so it is only valid between those
    * two calls.
    */
   public CardBinding binding;
   public boolean initialized;
   /**
    * Given by the caller; the no-argument constructor passes NoOpCallback.INSTANCE rather than
    * null.
    */
   public final kotlin.jvm.functions.Function2 onSelectGameLevelListener;
   public final KnittingViewModel viewModel;
   public boolean wasShown;
   /**
    * One adapter per dialog instance, created with a ModeSelectHandler in mode 0 and attached to
    * the list only when onCreateDialog finds canvas data and a view model.
    */
   public final MultiTypeAdapter adapter;

   /**
    * The no-argument form leaves the view model null and the canvas at zero, so onCreateDialog
    * dismisses the dialog instead of filling it.
    */
   public GameModeDialog() {
      this(null, 0, 0, NoOpCallback.INSTANCE);
   }

   public GameModeDialog(KnittingViewModel viewModel, int canvasWidth, int canvasHeight, kotlin.jvm.functions.Function2 onSelectGameLevelListener) {
      super(4);
      this.viewModel = viewModel;
      this.canvasWidth = canvasWidth;
      this.canvasHeight = canvasHeight;
      this.onSelectGameLevelListener = onSelectGameLevelListener;
      this.adapter = new MultiTypeAdapter(2, new ModeSelectHandler(this, 0));
   }

   /**
    * Only the appended value carries the spans, because both start at the end of the label text.
    * A relative size of 1.0 leaves the size unchanged.
    */
   public final SpannableStringBuilder buildMaxColorsLabel(String value) {
      SpannableStringBuilder builder = new SpannableStringBuilder().append(this.getString(R.string.max_num_colors));
      StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
      int boldStart = builder.length();
      RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.0F);
      int sizeStart = builder.length();
      builder.append(value);
      builder.setSpan(sizeSpan, sizeStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      builder.setSpan(boldSpan, boldStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      return builder;
   }

   /**
    * Maps a level index to a base size: 0 gives 80, 1 gives 160, 2 gives 200, 3 gives 240, and any
    * other value gives 320. Each case returns three items for colour limits 32, 64 and 128. Their
    * ids are the level times three plus one, two and three, so level 2 yields 7, 8 and 9, level 3
    * yields 10, 11 and 12, and every other level gets 13 to 15.
    */
   public final List buildLevelItems(int level) {
      List list;
      if(level != 0) {
         if(level != 1) {
            if(level != 2) {
               if(level != 3) {
                  // Fallback for any level outside 0 to 3, negatives included; all three items get
                  // false, true, true as their last three arguments, so none depends on VIP status
                  // or a loaded ad.
                  FreePicItem[] items = new FreePicItem[3];
                  Size size32 = this.scaleToCanvas(320);
                  SpannableStringBuilder colors32 = this.buildMaxColorsLabel("32");
                  SpannableStringBuilder stitches32 = this.buildStitchesLabel(this.formatSizeLabel(320));
                  String time32 = this.getString(R.string.work_time_desc, "8");
                  items[0] = new FreePicItem(13, size32, 32, colors32, stitches32, time32, R.drawable.ripple_free_bg, false, true, true);
                  Size size64 = this.scaleToCanvas(320);
                  SpannableStringBuilder colors64 = this.buildMaxColorsLabel("64");
                  SpannableStringBuilder stitches64 = this.buildStitchesLabel(this.formatSizeLabel(320));
                  String time64 = this.getString(R.string.work_time_desc, "9");
                  items[1] = new FreePicItem(14, size64, 64, colors64, stitches64, time64, R.drawable.ripple_purple_bg, false, true, true);
                  Size size128 = this.scaleToCanvas(320);
                  SpannableStringBuilder colors128 = this.buildMaxColorsLabel("128");
                  SpannableStringBuilder stitches128 = this.buildStitchesLabel(this.formatSizeLabel(320));
                  String time128 = this.getString(R.string.work_time_desc, "10");
                  items[2] = new FreePicItem(15, size128, 128, colors128, stitches128, time128, R.drawable.ripple_sub_button_bg, false, true, true);
                  list = kotlin.collections.CollectionsKt.listOf(items);
               } else {
                  // Level 3 builds the same three items at base size 240, all with false, true,
                  // true as the last three arguments.
                  FreePicItem[] items = new FreePicItem[3];
                  Size size32 = this.scaleToCanvas(240);
                  SpannableStringBuilder colors32 = this.buildMaxColorsLabel("32");
                  SpannableStringBuilder stitches32 = this.buildStitchesLabel(this.formatSizeLabel(240));
                  String time32 = this.getString(R.string.work_time_desc, "6");
                  items[0] = new FreePicItem(10, size32, 32, colors32, stitches32, time32, R.drawable.ripple_free_bg, false, true, true);
                  Size size64 = this.scaleToCanvas(240);
                  SpannableStringBuilder colors64 = this.buildMaxColorsLabel("64");
                  SpannableStringBuilder stitches64 = this.buildStitchesLabel(this.formatSizeLabel(240));
                  String time64 = this.getString(R.string.work_time_desc, "7");
                  items[1] = new FreePicItem(11, size64, 64, colors64, stitches64, time64, R.drawable.ripple_purple_bg, false, true, true);
                  Size size128 = this.scaleToCanvas(240);
                  SpannableStringBuilder colors128 = this.buildMaxColorsLabel("128");
                  SpannableStringBuilder stitches128 = this.buildStitchesLabel(this.formatSizeLabel(240));
                  String time128 = this.getString(R.string.work_time_desc, "8");
                  items[2] = new FreePicItem(12, size128, 128, colors128, stitches128, time128, R.drawable.ripple_sub_button_bg, false, true, true);
                  list = kotlin.collections.CollectionsKt.listOf(items);
               }
            } else {
               FreePicItem[] items = new FreePicItem[3];
               Size size32 = this.scaleToCanvas(200);
               SpannableStringBuilder colors32 = this.buildMaxColorsLabel("32");
               SpannableStringBuilder stitches32 = this.buildStitchesLabel(this.formatSizeLabel(200));
               String time32 = this.getString(R.string.work_time_desc, "4");
               // At level 2 only the 32-colour item is gated: notVip32 is set for non-VIP users,
               // and playable32 is true for VIP users or when a rewarded ad is already loaded.
               boolean vip32 = KnittingApp.isVip;
               boolean notVip32 = !vip32;
               boolean playable32;
               if(!vip32) {
                  AdManager.getInstance();
                  if(!KnittingApp.isRewardedAdLoaded()) {
                     playable32 = false;
                  } else {
                     playable32 = true;
                  }
               } else {
                  playable32 = true;
               }

               // The last argument is false here and true for the 64- and 128-colour items of this
               // level.
               items[0] = new FreePicItem(7, size32, 32, colors32, stitches32, time32, R.drawable.ripple_free_bg, notVip32, playable32, false);
               Size size64 = this.scaleToCanvas(200);
               SpannableStringBuilder colors64 = this.buildMaxColorsLabel("64");
               SpannableStringBuilder stitches64 = this.buildStitchesLabel(this.formatSizeLabel(200));
               String time64 = this.getString(R.string.work_time_desc, "5");
               items[1] = new FreePicItem(8, size64, 64, colors64, stitches64, time64, R.drawable.ripple_purple_bg, false, true, true);
               Size size128 = this.scaleToCanvas(200);
               SpannableStringBuilder colors128 = this.buildMaxColorsLabel("128");
               SpannableStringBuilder stitches128 = this.buildStitchesLabel(this.formatSizeLabel(200));
               String time128 = this.getString(R.string.work_time_desc, "6");
               items[2] = new FreePicItem(9, size128, 128, colors128, stitches128, time128, R.drawable.ripple_sub_button_bg, false, true, true);
               list = kotlin.collections.CollectionsKt.listOf(items);
            }
         } else {
            FreePicItem[] items = new FreePicItem[3];
            Size size32 = this.scaleToCanvas(160);
            SpannableStringBuilder colors32 = this.buildMaxColorsLabel("32");
            SpannableStringBuilder stitches32 = this.buildStitchesLabel(this.formatSizeLabel(160));
            String time32 = this.getString(R.string.work_time_desc, "2");
            // At level 1 the 32-colour item is ungated, and the 64-colour item is the one gated on
            // VIP status and the rewarded ad.
            items[0] = new FreePicItem(4, size32, 32, colors32, stitches32, time32, R.drawable.ripple_free_bg, false, true, false);
            Size size64 = this.scaleToCanvas(160);
            SpannableStringBuilder colors64 = this.buildMaxColorsLabel("64");
            SpannableStringBuilder stitches64 = this.buildStitchesLabel(this.formatSizeLabel(160));
            String time64 = this.getString(R.string.work_time_desc, "3");
            boolean vip64 = KnittingApp.isVip;
            boolean notVip64 = !vip64;
            boolean playable64;
            if(!vip64) {
               AdManager.getInstance();
               if(!KnittingApp.isRewardedAdLoaded()) {
                  playable64 = false;
               } else {
                  playable64 = true;
               }
            } else {
               playable64 = true;
            }

            items[1] = new FreePicItem(5, size64, 64, colors64, stitches64, time64, R.drawable.ripple_purple_bg, notVip64, playable64, false);
            Size size128 = this.scaleToCanvas(160);
            SpannableStringBuilder colors128 = this.buildMaxColorsLabel("128");
            SpannableStringBuilder stitches128 = this.buildStitchesLabel(this.formatSizeLabel(160));
            String time128 = this.getString(R.string.work_time_desc, "4");
            // Only the 128-colour item at level 1 gets true as the last argument.
            items[2] = new FreePicItem(6, size128, 128, colors128, stitches128, time128, R.drawable.ripple_sub_button_bg, false, true, true);
            list = kotlin.collections.CollectionsKt.listOf(items);
         }
      } else {
         // Level 0 gates both the 64- and 128-colour items the same way, leaving only the
         // 32-colour item ungated; all three get false as the last argument.
         FreePicItem[] items = new FreePicItem[3];
         Size size32 = this.scaleToCanvas(80);
         SpannableStringBuilder colors32 = this.buildMaxColorsLabel("32");
         SpannableStringBuilder stitches32 = this.buildStitchesLabel(this.formatSizeLabel(80));
         String time32 = this.getString(R.string.work_time_desc, "1");
         items[0] = new FreePicItem(1, size32, 32, colors32, stitches32, time32, R.drawable.ripple_free_bg, false, true, false);
         Size size64 = this.scaleToCanvas(80);
         SpannableStringBuilder colors64 = this.buildMaxColorsLabel("64");
         SpannableStringBuilder stitches64 = this.buildStitchesLabel(this.formatSizeLabel(80));
         String time64 = this.getString(R.string.work_time_desc, "1.5");
         boolean vip64 = KnittingApp.isVip;
         boolean notVip64 = !vip64;
         boolean playable64;
         if(!vip64) {
            AdManager.getInstance();
            if(!KnittingApp.isRewardedAdLoaded()) {
               playable64 = false;
            } else {
               playable64 = true;
            }
         } else {
            playable64 = true;
         }

         items[1] = new FreePicItem(2, size64, 64, colors64, stitches64, time64, R.drawable.ripple_purple_bg, notVip64, playable64, false);
         Size size128 = this.scaleToCanvas(80);
         SpannableStringBuilder colors128 = this.buildMaxColorsLabel("128");
         SpannableStringBuilder stitches128 = this.buildStitchesLabel(this.formatSizeLabel(80));
         String time128 = this.getString(R.string.work_time_desc, "2");
         boolean vip128 = KnittingApp.isVip;
         boolean notVip128 = !vip128;
         boolean playable128;
         if(!vip128) {
            AdManager.getInstance();
            if(!KnittingApp.isRewardedAdLoaded()) {
               playable128 = false;
            } else {
               playable128 = true;
            }
         } else {
            playable128 = true;
         }

         items[2] = new FreePicItem(3, size128, 128, colors128, stitches128, time128, R.drawable.ripple_sub_button_bg, notVip128, playable128, false);
         list = kotlin.collections.CollectionsKt.listOf(items);
      }

      return list;
   }

   // Keeps the canvas aspect ratio; the longer side gets the given size.
   public final Size scaleToCanvas(int size) {
      int height = this.canvasHeight;
      int width = this.canvasWidth;
      // Integer division truncates: for a landscape canvas of 600 by 300 and size 80 this gives 80
      // * 300 / 600 = 40, so the result is 80x40. canvasWidth must be nonzero or this throws
      // ArithmeticException.
      int scaledHeight = size * height / width;
      // Portrait case: for a canvas of 300 by 600 and size 80, the width becomes 300 * 80 / 600 =
      // 40 and the height 80. A square canvas stays in the first branch and gives size by size.
      if(height > width) {
         int scaledWidth = width * size / height;
         scaledHeight = size;
         size = scaledWidth;
      }

      return new Size(size, scaledHeight);
   }

   /**
    * The text is width, then "x", then height, so a 600 by 300 canvas at size 80 gives "80x40".
    */
   public final String formatSizeLabel(int size) {
      Size scaled = this.scaleToCanvas(size);
      return scaled.getWidth() + "x" + scaled.getHeight();
   }

   /**
    * Same span layout as buildMaxColorsLabel, but with the stitch-count string as the label before
    * the bold value.
    */
   public final SpannableStringBuilder buildStitchesLabel(String value) {
      SpannableStringBuilder builder = new SpannableStringBuilder().append(this.getString(R.string.num_stitches));
      StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
      int boldStart = builder.length();
      RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.0F);
      int sizeStart = builder.length();
      builder.append(value);
      builder.setSpan(sizeSpan, sizeStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      builder.setSpan(boldSpan, boldStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      return builder;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      // Cancelling, by back or by touching outside, becomes a back press on the host activity, the
      // same as the Close button.
      this.requireActivity().onBackPressed();
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.game_mode2_dialog, null, false);
      // missingId is advanced before each lookup, so the exception at the end names the first
      // required child that is absent.
      int missingId = R.id.cross_stitch;
      MaterialButton crossStitchButton = (MaterialButton)ViewBindings.findChildViewById(view, R.id.cross_stitch);
      if(crossStitchButton != null) {
         missingId = R.id.knitting_stitch;
         MaterialButton knittingButton = (MaterialButton)ViewBindings.findChildViewById(view, R.id.knitting_stitch);
         if(knittingButton != null) {
            missingId = R.id.listView;
            RecyclerView listView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.listView);
            if(listView != null) {
               missingId = R.id.stitch_group;
               MaterialButtonToggleGroup stitchGroup = (MaterialButtonToggleGroup)ViewBindings.findChildViewById(view, R.id.stitch_group);
               if(stitchGroup != null) {
                  missingId = R.id.tab_layout;
                  TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(view, R.id.tab_layout);
                  if(tabLayout != null) {
                     this.binding = new CardBinding((LinearLayout)view, crossStitchButton, knittingButton, listView, stitchGroup, tabLayout, 6);
                     // The holder lets the show listener reach the dialog, which exists only after
                     // create() returns.
                     kotlin.jvm.internal.Ref.ObjectRef dialogRef = new kotlin.jvm.internal.Ref.ObjectRef();
                     AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
                     builder.setView(this.binding.getRoot());
                     builder.setCancelable(true);
                     // Close gives up the new work, like cancelling.
                     builder.setPositiveButton(R.string.close, (d, which) -> this.requireActivity().onBackPressed());
                     Dialog dialog = builder.create();
                     dialogRef.element = dialog;
                     Window window = dialog.getWindow();
                     WindowManager.LayoutParams attributes = window.getAttributes();
                     // Plain assignment replaces all existing window flags with FLAG_DIM_BEHIND
                     // alone, and a dimAmount of 0.9 darkens the screen behind strongly.
                     attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                     attributes.dimAmount = 0.9F;
                     Window dialogWindow = ((AlertDialog)dialogRef.element).getWindow();
                     dialogWindow.setAttributes(attributes);
                     ((AlertDialog)dialogRef.element).setOnShowListener(new TypefaceShowListener(0, dialogRef));
                     // Content is filled only with a nonzero canvas and a view model, which the
                     // no-argument constructor never provides.
                     if(this.canvasWidth != 0 && this.canvasHeight != 0) {
                        KnittingViewModel model = this.viewModel;
                        if(model != null) {
                           ((TabLayout)this.binding.tabLayout).addOnTabSelectedListener(new TabSelectedListener(this, 1));
                           TabLayout tabs = (TabLayout)this.binding.tabLayout;
                           tabs.selectTab(((TabLayout)this.binding.tabLayout).getTabAt(1), true);
                           ((MaterialButtonToggleGroup)this.binding.stitchGroup).setSelectionRequired(true);
                           ((MaterialButtonToggleGroup)this.binding.stitchGroup).setSingleSelection(true);
                           ((RecyclerView)this.binding.listView).setAdapter(this.adapter);
                           androidx.lifecycle.LiveData levelData = model.appFlow;
                           if(levelData != null) {
                              ModeSelectHandler levelObserver = new ModeSelectHandler(this, 1);
                              // The observer is tied to this fragment as lifecycle owner, and
                              // onDestroyView removes it with that same owner.
                              levelData.observe(this, new ObserverWrapper(9, levelObserver));
                           }

                           return (Dialog)dialogRef.element;
                        }
                     }

                     // The built dialog is still returned after dismiss(), because onCreateDialog
                     // has to return a Dialog even when the fragment is going away.
                     this.dismiss();
                     return (Dialog)dialogRef.element;
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; the message carries the resource name of the
      // child recorded in missingId.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      KnittingViewModel model = this.viewModel;
      if(model != null) {
         androidx.lifecycle.LiveData levelData = model.appFlow;
         if(levelData != null) {
            // Removes every observer this fragment registered on appFlow, matching the owner used
            // in onCreateDialog.
            levelData.removeObservers(this);
         }
      }

      // Any later access to binding, such as from a late callback, will find null.
      this.binding = null;
   }

   @Override
   public final void show(FragmentManager manager, String tag) {
      try {
         // super.show commits a fragment transaction, which throws IllegalStateException once the
         // manager has saved its state.
         super.show(manager, tag);
      } catch (Exception e) {
         // Falls back to adding the dialog through a transaction of its own.
         androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
         transaction.add(this, tag);
         // commitAllowingStateLoss does not throw in that case, but the dialog may be lost when
         // state is restored later.
         transaction.commitAllowingStateLoss();
      }

   }
}
