/*
 * Click handler that opens SubscribeActivity from the clicked view's context for every type except
 * 2 and 3, which ignore the click.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alrotia.crossstitch.HomeActivity;
import com.alrotia.crossstitch.ui.purchase.SubscribeActivity;
import com.alrotia.crossstitch.ui.settings.SettingsFragment;

import androidx.core.content.ContextCompat;


public final class SubscribeClickListener implements View.OnClickListener {
    public final int type;

    public SubscribeClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        Intent intent ;
        // Types 0, 1, 4, 5, 6 and any unlisted value, such as 7 or -1, all start the same activity
        // with no options bundle. The reads of HomeActivity.initialFlag and
        // SettingsFragment.$stable do not change the outcome.
        switch (type){
            case 0: {
                int flag = HomeActivity.initialFlag;
                // The intent names SubscribeActivity by class, so it is explicit and needs no
                // intent resolution.
                intent = new Intent(view.getContext(), SubscribeActivity.class);
                // The activity is started from the clicked view's own context, so the subscription
                // screen opens from whatever hosts that view.
                ContextCompat.startActivity(view.getContext(), intent, null);
                break;
            }
            case 1: {
                int flag = HomeActivity.initialFlag;
                intent = new Intent(view.getContext(), SubscribeActivity.class);
                ContextCompat.startActivity(view.getContext(), intent, null);
                break;
            }
            case 2:
            case 3:
                break;
            case 4: {
                intent = new Intent(view.getContext(), SubscribeActivity.class);
                ContextCompat.startActivity(view.getContext(), intent, null);
                break;
            }
            case 5: {
                intent = new Intent(view.getContext(), SubscribeActivity.class);
                ContextCompat.startActivity(view.getContext(), intent, null);
                break;
            }
            case 6: {
                int flag = SettingsFragment.$stable;
                intent = new Intent(view.getContext(), SubscribeActivity.class);
                ContextCompat.startActivity(view.getContext(), intent, null);
                break;
            }
            default: {
                int flag = SettingsFragment.$stable;
                intent = new Intent(view.getContext(), SubscribeActivity.class);
                ContextCompat.startActivity(view.getContext(), intent, null);
            }
        }
    }
}
