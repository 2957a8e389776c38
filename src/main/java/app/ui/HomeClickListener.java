/*
 * Click handler for HomeActivity controls, with type choosing the action. Type 0 navigates up, 1
 * starts sign-in, 2 opens the beans purchase dialog, and any other value opens the transaction
 * dialog.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.alrotia.crossstitch.HomeActivity;

import app.purchase.coroutines.BeansPurchaseDialogFragment;
import app.purchase.coroutines.TransactionDialogFragment;
import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    public final int type;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type){
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                NavController navController = activity.navController;
                // navController must be set before this button can be clicked, or the click throws
                // naming navController.
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                navController.navigateUp();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // When a user is already signed in, the click does nothing.
                if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                    activity.startSignIn();
                }
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BeansPurchaseDialogFragment dialog = new BeansPurchaseDialogFragment(false);
                Bundle arguments = new Bundle();
                // The dialog opens without the not-enough-beans state, both through its
                // constructor argument and through its arguments bundle.
                arguments.putBoolean("NotEnoughBeans", false);
                dialog.setArguments(arguments);
                dialog.show(activity.getSupportFragmentManager(), "PurchaseBeansDialog");
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                (new TransactionDialogFragment()).show(activity.getSupportFragmentManager(), "PurchaseBeansDialog");
            }
        }
    }
}
