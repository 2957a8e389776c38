package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Hand-written view binding of daily_sign_dialog (MakeUpFragment): the balance and its icon, the
 * description, the nine day tiles' list, the title and its row. MakeUpFragment fills the fields
 * after looking the views up.
 */
public final class DailySignDialogBinding implements ViewBinding {
    public View root;
    /** The balance (CountAnimationTextView). */
    public View balance;
    public View balanceIcon;
    public View description;
    public View recyclerView;
    public View title;
    public View titleLayout;

    @Override
    public View getRoot() {
        return root;
    }
}
