/*
 * Runs the home screen. onCreate wires the toolbar, bottom bar and side drawer to one
 * NavController, fills the drawer header from MainViewModel LiveData, restores an existing
 * Firebase session, and starts a consent update that may lead to an ad preload. Sign-in goes
 * through the launcher registered at construction. A signed-in user is applied either right away
 * or later by the login_sync observer, and appliedUid keeps that to once per uid. onResume shows
 * at most one prompt per call, either a rate dialog or a login dialog, and only while
 * KnittingApp.adLoading is set.
 */
package com.alrotia.crossstitch;

import account.UserProfile;

import app.audio.AdManager;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.ktx.Firebase;
import com.alrotia.crossstitch.ui.dialog.RateDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.JvmClassMappingKt;

import app.ui2.ActionLambda;
import app.ui2.FragmentLambda;

import loader.MappedFlow;

import observers.ObserverWrapper;

import producers.ActivityProducer;

import app.ui.BaseInjectedActivity;
import app.ui.ConsentListener;
import app.ui.DefaultExtrasProvider;
import app.ui.DefaultValueSupplier;
import app.ui.DialogShowListener;
import app.ui.HomeClickListener;
import app.ui.KeyWrapper;
import app.ui.NavDestinationListener;
import app.ui.SubscribeClickListener;
import app.ui.TextUpdater;

public final class HomeActivity extends BaseInjectedActivity {
    /**
     * Used as the index of the drawer header view passed to getHeaderView.
     */
    public static final int initialFlag = 0;
    public FirebaseAnalytics analytics;
    public NavController navController;
    public ConsentInformation consentInformation;
    /**
     * Loaded from the "rate_on_store" preference in onCreate. onResume sets it to true after
     * showing the rate dialog, which keeps that dialog from opening again for the life of this
     * activity instance.
     */
    public boolean rateOnStore;
    /**
     * Set once the login dialog is shown, so onResume offers it at most once per activity
     * instance.
     */
    public boolean loginPromptShown;

    /**
     * Created as a field so it is registered before the activity starts, which
     * registerForActivityResult requires. The sign-in result goes to a ConsentListener bound to
     * this activity.
     */
    public final ActivityResultLauncher signInLauncher = registerForActivityResult(new FirebaseAuthUIActivityResultContract(), new ConsentListener(this));

    /**
     * Resolved on the first getValue, following the ViewModelLazy constructor order.
     * ActivityProducer(this, 5) supplies the ViewModel store, ActivityProducer(this, 4) the
     * factory, and DefaultExtrasProvider the creation extras.
     */
    public final ViewModelLazy viewModel;

    public HomeActivity() {
        super(0);
        ActivityProducer factoryProducer = new ActivityProducer(this, 4);
        viewModel = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(MainViewModel.class), new ActivityProducer(this, 5),
                factoryProducer, new DefaultExtrasProvider(this, 0));
    }

    public final MainViewModel getMainViewModel() {
        // Every call goes through the lazy, which creates MainViewModel once and returns that same
        // instance afterwards.
        return (MainViewModel) viewModel.getValue();
    }

    /**
     * Builds two provider configs, email and then facebook.com. A
     * signed-out user gets the sign-in screen. A signed-in user skips it: the uid goes to
     * KnittingApp.signedInUid, a SignedInUser is posted and a toast is shown.
     */
    public final void startSignIn() {
        AuthUI.IdpConfig[] configs = new AuthUI.IdpConfig[2];
        configs[0] = new AuthUI.IdpConfig.EmailBuilder().build();
        configs[1] = new AuthUI.IdpConfig.FacebookBuilder().build();
        // The providers are passed to the sign-in builder in array order, email first and then
        // Facebook.
        ArrayList providers = new ArrayList(Arrays.asList(configs));
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser == null) {
            Intent signInIntent = AuthUI.getInstance(FirebaseApp.getInstance()).createSignInIntentBuilder()
                    .setAvailableProviders(providers)
                    .setLogo(R.drawable.logo)
                    .build();
            this.signInLauncher.launch(signInIntent);
        } else {
                // This branch posts the user but, unlike applySignedInUser, neither sets
                // appliedUid nor calls listenForInvites.
                KnittingApp.signedInUid = currentUser.getUid();
            getMainViewModel().invitesLiveData.setValue(new UserProfile(currentUser));
            Toast.makeText(this, R.string.login_success_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** The uid last applied here: the login-sync observer applies a user once per sign-in. */
    private String appliedUid;

    /** Applies a signed-in user: on create, and at once when a sign-in succeeds. */
    private void applySignedInUser(FirebaseUser currentUser) {
        // appliedUid is set first so that a later login_sync value of 1 for the same uid does not
        // apply the user a second time. A different uid, for example after switching accounts, is
        // applied again.
        appliedUid = currentUser.getUid();
        KnittingApp.signedInUid = currentUser.getUid();
        getMainViewModel().invitesLiveData.setValue(new UserProfile(currentUser));
        MainViewModel mainViewModel = getMainViewModel();
        String uid = currentUser.getUid();
        mainViewModel.listenForInvites(uid);
    }

    @Override
    public final void finish() {
        super.finish();
        // Plays the same fade pair on the way out that onCreate uses on the way in. It is called
        // right after finish so that it affects the closing transition.
        overridePendingTransition(R.anim.activity_fade_enter, R.anim.activity_fade_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the entry into this screen also uses the fade pair.
        overridePendingTransition(R.anim.activity_fade_enter, R.anim.activity_fade_exit);
        super.onCreate(savedInstanceState);
        this.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        setContentView(R.layout.activity_home);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.toolbar_tab);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        View navHost;
        // ActivityCompat.requireViewById is used from API 28; below that, the lookup and null
        // check are done by hand with the same exception message.
        if (Build.VERSION.SDK_INT >= 28) {
            navHost = ActivityCompat.requireViewById(this, R.id.nav_host_fragment_activity_home);
        } else {
            navHost = findViewById(R.id.nav_host_fragment_activity_home);
            if (navHost == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        // Looks up the NavController attached to the nav host view.
        NavController foundController = Navigation.findNavController(navHost);
        if (foundController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362687");
        }
        navController = foundController;
        // NavController calls this listener right away with the current destination if there is
        // one, then again on each change, passing it to NavDestinationListener along with the tab
        // layout.
        foundController.addOnDestinationChangedListener(new NavDestinationListener(tabLayout, this));

        // Landscape registers six top-level
        // destination IDs with CASE_ZERO, and portrait registers three with CASE_ONE.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Set topLevelIds = SetsKt.setOf(
                    new Integer[]{R.id.nav_home, R.id.nav_mywork, R.id.nav_gallery, R.id.nav_local_picture, R.id.nav_own_album, R.id.nav_setting});
            DefaultValueSupplier fallback = DefaultValueSupplier.CASE_ZERO;
            // AppBarConfiguration treats the ids in this set as top-level, so the action bar shows
            // no Up arrow on those destinations.
            Set topSet = new HashSet<>();
            topSet.addAll((Collection) topLevelIds);
            KeyWrapper keyWrapper = new KeyWrapper(fallback);
            // No openable layout is set, so the drawer is not tied to the Up button. When
            // navigateUp cannot go further, the KeyWrapper built from the fallback value is called
            // instead.
            AppBarConfiguration appBarConfig = new AppBarConfiguration.Builder(topSet).setOpenableLayout(null).setFallbackOnNavigateUpListener(keyWrapper).build();
            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfig);
        } else {
            Set topLevelIds = SetsKt.setOf(
                    new Integer[]{R.id.nav_home, R.id.nav_mywork, R.id.nav_setting});
            DefaultValueSupplier fallback = DefaultValueSupplier.CASE_ONE;
            Set topSet = new HashSet<>();
            topSet.addAll((Collection) topLevelIds);
            KeyWrapper keyWrapper = new KeyWrapper(fallback);
            AppBarConfiguration appBarConfig = new AppBarConfiguration.Builder(topSet).setOpenableLayout(null).setFallbackOnNavigateUpListener(keyWrapper).build();
            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfig);
        }

        BottomNavigationView navView = (BottomNavigationView) findViewById(R.id.nav_view);
        // Either navigation view may be absent from the inflated layout; each is wired only when
        // found, so the screen works with the bottom bar, the drawer or both.
        if (navView != null) {
            NavigationUI.setupWithNavController(navView, navController);
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.left_nav_view);
        if (navigationView != null) {
            NavigationUI.setupWithNavController(navigationView, navController);
        }
        toolbar.setNavigationOnClickListener(new HomeClickListener(this, 0));

        kotlinx.coroutines.flow.Flow loginSyncFlow = getMainViewModel().gameStateRepository.localStore.observeValue("login_sync");
        LiveData loginSync = FlowLiveDataConversions.asLiveData(new MappedFlow(loginSyncFlow, 5));
        // login_sync is 1 after a sign-in until the user's cloud records are synced.
        kotlin.jvm.functions.Function1 loginSyncObserver = value -> {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // The value must be a non-null Integer, since it is unboxed here. Example: if onCreate
            // already applied uid A, a value of 1 while A is signed in only calls acceptInvite;
            // after account B signs in, a 1 also applies B. A value other than 1, or no signed-in
            // user, does nothing.
            if (((Integer) value) == 1 && user != null) {
                getMainViewModel().acceptInvite(new UserProfile(user));
                if (!user.getUid().equals(appliedUid)) applySignedInUser(user);
            }
            return kotlin.Unit.INSTANCE;
        };
        // Observed with this activity as lifecycle owner, so values arrive only while it is
        // started, and the observer is removed when the activity is destroyed.
        loginSync.observe(this, new ObserverWrapper(1, loginSyncObserver));

        // Looks up the same left_nav_view id as navigationView above.
        NavigationView headerNavigationView = (NavigationView) findViewById(R.id.left_nav_view);

        // The drawer header is child 0 of the drawer. When there is no drawer, headerView is
        // null, and every header lookup below is guarded for that.
        View headerView = headerNavigationView != null ? headerNavigationView.getHeaderView(initialFlag) : null;
        // beansText is null when there is no header, and it is passed to TextUpdater as is; the
        // click listener further down is set only when it is non-null.
        TextView beansText = headerView != null ? (TextView) headerView.findViewById(R.id.beans) : null;
        MainViewModel mainViewModel = getMainViewModel();
        TextUpdater textUpdater = new TextUpdater(beansText, 0);
        mainViewModel.gameState.observe(this, new ObserverWrapper(1, textUpdater));
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // Restores an existing session on create: the uid goes to signedInUid, a SignedInUser is
        // posted and invite listening starts for that uid.
        if (currentUser != null) {
            applySignedInUser(currentUser);
        }

        // Registered after applySignedInUser, so once the activity starts, the header observer
        // receives the value that call posted, as well as later values from startSignIn.
        LiveData invitesLiveData = getMainViewModel().invitesLiveData;
        ActionLambda headerUpdater = new ActionLambda(6, headerView, this);
        invitesLiveData.observe(this, new ObserverWrapper(1, headerUpdater));
        View upgradeButton;
        if (headerView != null) {
            upgradeButton = headerView.findViewById(R.id.upgrade);
        } else {
            upgradeButton = null;
        }
        if (upgradeButton != null) {
            // The upgrade and change buttons get SubscribeClickListener with 0 and 1 respectively;
            // each is wired only if the header contains it.
            upgradeButton.setOnClickListener(new SubscribeClickListener(0));
        }

        if (headerView != null) {
            View changeBtn = headerView.findViewById(R.id.changeBtn);
            if (changeBtn != null) {
                changeBtn.setOnClickListener(new SubscribeClickListener(1));
            }
        }

        LiveData subscription = FlowLiveDataConversions.asLiveData(getMainViewModel().billRepository.billingSource.getSubscriptionState());
        // upgradeButton and headerView may both be null here; they are handed to the subscription
        // observer as found.
        FragmentLambda subscriptionUpdater = new FragmentLambda(3, upgradeButton, headerView, this);
        subscription.observe(this, new ObserverWrapper(1, subscriptionUpdater));

        View nameLayout;
        if (headerView != null) {
            nameLayout = headerView.findViewById(R.id.name_layout);
        } else {
            nameLayout = null;
        }
        if (nameLayout != null) {
            nameLayout.setOnClickListener(new HomeClickListener(this, 1));
        }

        if (beansText != null) {
            beansText.setOnClickListener(new HomeClickListener(this, 2));
        }

        View detailButton;
        if (headerView != null) {
            detailButton = headerView.findViewById(R.id.detailBtn);
        } else {
            detailButton = null;
        }

        if (detailButton != null) {
            detailButton.setOnClickListener(new HomeClickListener(this, 3));
        }

        // The "cross_stitch" preferences file is private to the app. A missing "rate_on_store" key
        // reads as false, so the rate dialog stays allowed.
        SharedPreferences preferences = getSharedPreferences("cross_stitch", Context.MODE_PRIVATE);
        this.rateOnStore = preferences.getBoolean("rate_on_store", false);

        NavDestination currentDest = navController.getCurrentDestination();
        // The tab strip is only made visible here, when the app opens straight onto nav_mywork;
        // this method never hides it.
        if (currentDest != null && currentDest.getId() == R.id.nav_mywork) {
            tabLayout.setVisibility(View.VISIBLE);
        }

        // Requests consent information with the under-age tag off. The outcome is handled by a
        // ConsentListener, and a failure is only logged under the "Knitting" tag.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        this.consentInformation = consentInformation;
        consentInformation.requestConsentInfoUpdate(this, params, new ConsentListener(this),
                formError -> Log.w("Knitting", "consent update failed: " + formError.getMessage()));
        // Checked right after the request starts, so it reflects consent already stored from an
        // earlier session. On a first launch it can be false, and then no preload happens here.
        if (this.consentInformation.canRequestAds()) {
            AdManager.getInstance().preload();
        }
    }

    /**
     * Shows at most one prompt, and clears KnittingApp.adLoading only when it does. With adLoading
     * true and rateOnStore false, the rate dialog opens and the method returns. On a later resume
     * with adLoading true again, rateOnStore now true, no signed-in user and no earlier prompt,
     * the login dialog opens. With adLoading false, nothing is shown.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean showPrompt = KnittingApp.adLoading;
        if (showPrompt && !this.rateOnStore) {
            KnittingApp.adLoading = false;
            (new RateDialog()).show(getSupportFragmentManager(), "RateDialog");
            this.rateOnStore = true;
            return;
        }
        if (showPrompt && !this.loginPromptShown && FirebaseAuth.getInstance().getCurrentUser() == null) {
            KnittingApp.adLoading = false;
            this.loginPromptShown = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.login);
            builder.setMessage(R.string.sign_msg);
            builder.setNegativeButton(R.string.cancel, null);
            // Only the positive button starts sign-in; the cancel button just closes the dialog.
            builder.setPositiveButton(R.string.login, (dialogInterface, which) -> startSignIn());
            Dialog dialog = builder.create();
            dialog.setOnShowListener(new DialogShowListener(0, dialog, this));
            dialog.show();
        }
    }
}
