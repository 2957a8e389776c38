/*
 * Builds the card collection dialog. It inflates the layout, checks the required views, picks an
 * award from the number of cards in the set, and fills a list of card items whose owned flag comes
 * from the shared view model's collected-card mask. The AlertDialog is put in a shared holder so
 * the show listener can reach the redeem button once the dialog exists. The Redeem button hands
 * the award to a click handler. The binding is set in onCreateDialog and cleared in onDestroyView.
 */
package app.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.game.CardImages;
import bindings.BeansDialogBinding;
import app.math.MathUtils;
import app.ui.handlers.DialogClickHandler;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

public final class CollectCardsDialog extends BaseDialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public BeansDialogBinding binding;
    /**
     * The view model comes from the host activity's store, factory and extras, so this dialog gets
     * the same KnittingViewModel instance as other fragments of that activity.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(KnittingViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());

    public CollectCardsDialog() {
        super(1);
    }

    public final KnittingViewModel getViewModel() {
        return (KnittingViewModel) this.viewModel.getValue();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        LinearLayout linearLayout;
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.collect_cards_dialog, null, false);
        // missingId is set before each lookup, so when a view is absent the exception thrown at
        // the end names the first one that was not found.
        int missingId = R.id.description;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.description);
        if (textView != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
                if (textView2 != null) {
                    this.binding = new BeansDialogBinding((LinearLayout) inflate, textView, recyclerView, textView2, 11);
                    int length = getViewModel().getLevelSizes().length;
                    // The award grows with the number of cards in the set
                    int awardAmount;
                    // Worked values: 6 cards give 500, 9 cards give 800, and any other count,
                    // including 0 or 12, gives 1000.
                    if (length != 6) {
                        if (length != 9) {
                            awardAmount = 1000;
                        } else {
                            awardAmount = 800;
                        }
                    } else {
                        awardAmount = 500;
                    }
                    int[] levelSizes = getViewModel().getLevelSizes();
                    // The holder is filled right after create() and handed to
                    // CollectCardsShowListener, which reads the dialog from it when onShow fires.
                    Ref.ObjectRef objectRef = new Ref.ObjectRef();
                    FragmentActivity requireActivity = requireActivity();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity);
                    BeansDialogBinding rootBinding = this.binding;
                    switch (rootBinding.kind) {
                        case 11:
                            linearLayout = rootBinding.root;
                            break;
                        default:
                            linearLayout = rootBinding.root;
                            break;
                    }
                    dialogBuilder.setView(linearLayout);
                    // Close has no listener, so it only dismisses; Redeem passes the award amount
                    // and this fragment to DialogClickHandler.
                    dialogBuilder.setNegativeButton(R.string.close, null);
                    dialogBuilder.setPositiveButton(R.string.redeem, new DialogClickHandler(awardAmount, 1, this));
                    Dialog dialog = dialogBuilder.create();
                    objectRef.element = dialog;
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // Assigning the flags field replaces whatever flags the window had, so
                    // dim-behind is the only flag left set here.
                    attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    attributes.dimAmount = 0.9f;
                    // The edited params are written back with setAttributes, which is what makes
                    // the window apply the new flags and dim amount.
                    Window window2 = ((AlertDialog) objectRef.element).getWindow();
                    window2.setAttributes(attributes);
                    ((AlertDialog) objectRef.element).setOnShowListener(new CollectCardsShowListener(objectRef, this, levelSizes, awardAmount));
                    // The description is formatted with the card count and the award, for example
                    // 9 and 800, so the string resource must take two integer arguments.
                    BeansDialogBinding descriptionBinding = this.binding;
                    ((TextView) descriptionBinding.description).setText(getString(R.string.collect_cards_desc, Integer.valueOf(levelSizes.length), Integer.valueOf(awardAmount)));
                    // CARD_CLICK returns Unit without using the clicked item.
                    ListAdapter multiTypeAdapter = new MultiTypeAdapter(0, ItemClickCallback.CARD_CLICK);
                    BeansDialogBinding listBinding = this.binding;
                    ((RecyclerView) listBinding.recyclerView).setAdapter(multiTypeAdapter);
                    ArrayList cardItems = new ArrayList();
                    // With n cards the two masks are powerOfTwo(n) - 1 and powerOfTwo(n + 1) - 1.
                    // These are the full and awarded values that the show listener compares
                    // collectedCards against.
                    int collectedCards = getViewModel().collectedCards;
                    int allCardsMask = MathUtils.powerOfTwo(levelSizes.length) - 1;
                    int awardedMask = MathUtils.powerOfTwo(levelSizes.length + 1) - 1;
                    Log.d("Knitting", "CollectCardsDialog--------" + collectedCards + "--" + allCardsMask + "--" + awardedMask + "--");
                    for (int index = 0; index < levelSizes.length; index++) {
                        // Sets of up to 9 cards take images from smallSet and larger sets from
                        // largeSet, indexed by card position, so the chosen array needs at least
                        // as many entries as there are cards.
                        int imageRes = getViewModel().getLevelSizes().length <= 9 ? CardImages.smallSet[index] : CardImages.largeSet[index];
                        // A card counts as owned when collectedCards shares any bit with
                        // levelSizes[index]. For example, entry 4 and mask 6 give 4 & 6 = 4, so it
                        // is owned; entry 1 and mask 6 give 0, so it is not.
                        boolean collected = (getViewModel().collectedCards & levelSizes[index]) != 0;
                        CardItem cardItem = new CardItem();
                        cardItem.cardResId = imageRes;
                        cardItem.own = collected;
                        cardItems.add(cardItem);
                    }
                    // The full list is submitted once, after the loop, so the adapter gets every
                    // card in one update.
                    multiTypeAdapter.submitList(cardItems);
                    return (Dialog) objectRef.element;
                }
            }
        }
        // Reached only when a required child view is missing. The message uses the resource name
        // of the ID held in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment no longer holds views that have been destroyed; code that reads
        // binding after this point sees null.
        this.binding = null;
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            // DialogFragment.show commits a normal transaction, which throws IllegalStateException
            // once the activity has saved its state.
            super.show(manager, tag);
        } catch (Exception unused) {
            // Fall back to adding the dialog through a transaction that allows state loss
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
