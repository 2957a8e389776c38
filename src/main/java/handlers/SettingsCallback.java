package handlers;

import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.settings.SettingsFragment;
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import com.google.android.material.navigation.NavigationView;

/**
 * The settings screen's sign-in result (as HomeActivity's: a successful sign-in records the login
 * and is told with a toast) and its menu (an item whose id is a destination navigates there).
 */
public final class SettingsCallback implements ActivityResultCallback<FirebaseAuthUIAuthenticationResult>, NavigationView.OnNavigationItemSelectedListener {
    public final SettingsFragment fragment;

    public SettingsCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(FirebaseAuthUIAuthenticationResult result) {
        Integer resultCode = result.getResultCode();
        Log.d("Knitting", "login response " + result.getIdpResponse() + " " + resultCode);
        // -1 is Activity.RESULT_OK; a cancel is only logged.
        if (resultCode != null && resultCode == -1) {
            fragment.getViewModel().setVipStatus(true);
            Toast.makeText(fragment.requireContext(), R.string.login_success_msg, Toast.LENGTH_SHORT).show();
            if (fragment.analytics != null) {
                fragment.analytics.logEvent("login", null);
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.onNavDestinationSelected(item, NavHostFragment.findNavController(fragment));
    }
}
