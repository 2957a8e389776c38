package com.alrotia.crossstitch;

import a2.f_2;

import app.audio.AdManager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.s_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.o0_2;

import com.facebook.appevents.m_2;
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

import e.c_2;

import f.d_2;

import f0.h_2;

import j6.b_2;
import j6.e_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import app.ui2.ActionLambda;
import app.ui2.FragmentLambda;

import app.db.a_2;

import loader.MappedFlow;

import observers.ObserverWrapper;

import producers.ActivityProducer;

import qe.j_2;
import qe.k_2;

import app.ui2.f0_2;
import app.ui2.w_2;

import s2.g0_2;

import state.SignedInUser;

import app.ui.BaseInjectedActivity;
import app.ui.ConsentListener;
import app.ui.DefaultExtrasProvider;
import app.ui.DefaultValueSupplier;
import app.ui.DialogShowListener;
import app.ui.HomeClickListener;
import app.ui.KeyWrapper;
import app.ui.SubscribeClickListener;
import ui.TabDestinationListener;
import app.ui.TextUpdater;

import x8.l_2;

public final class HomeActivity extends BaseInjectedActivity {
    public static final int initialFlag = 0;
    public FirebaseAnalytics analytics;
    public w_2 navController;
    public ConsentInformation consentInformation;
    public boolean rateOnStore;
    public boolean loginPromptShown;

    /**
     * Registered in a field initializer so it exists before the activity starts. Activity-result
     * launchers must be registered before that point. The sign-in result arrives at
     * ConsentListener.
     */
    public final c_2 signInLauncher = registerForActivityResult(new d_2(2), new ConsentListener(this));

    public final ViewModelLazy viewModel;

    public HomeActivity() {
        super(0);
        ActivityProducer factoryProducer = new ActivityProducer(this, 4);
        // MainViewModel is created lazily on the first getValue(), using the store, factory and
        // extras producers passed here.
        viewModel = new ViewModelLazy(ke.r_2.a(MainViewModel.class), new ActivityProducer(this, 5),
                factoryProducer, new DefaultExtrasProvider(this, 0));
    }

    public final MainViewModel getMainViewModel() {
        return (MainViewModel) viewModel.getValue();
    }

    /**
     * Builds two provider configs, the default one from b_2().m() and then facebook.com. A
     * signed-out user gets the sign-in screen. A signed-in user skips it: the uid goes to
     * KnittingApp.statusText, a SignedInUser is posted and a toast is shown.
     */
    public final void startSignIn() {
        j6.c_2[] configs = new j6.c_2[2];
        configs[0] = (new b_2()).m();
        // Facebook provider setup
        Bundle facebookParams = new Bundle();
        // Fails fast with IllegalArgumentException when "facebook.com" is in neither e_2.c nor
        // e_2.d. This check runs before any config is built.
        if (!e_2.c.contains("facebook.com") && !e_2.d.contains("facebook.com")) {
            throw new IllegalArgumentException("Unknown provider: ".concat("facebook.com"));
        }
        f_2.b(e_2.g,
                "Facebook provider unconfigured. Make sure to add a `facebook_application_id` string. See the docs for more info: https://github.com/firebase/FirebaseUI-Android/blob/master/auth/README.md#facebook",
                R.string.facebook_application_id);
        // Only logs a warning; sign-in still goes ahead with the Facebook provider.
        if (e_2.g.getString(R.string.facebook_login_protocol_scheme).equals("fbYOUR_APP_ID")) {
            Log.w("FacebookBuilder", "Facebook provider unconfigured for Chrome Custom Tabs.");
        }
        configs[1] = new j6.c_2("facebook.com", facebookParams);
        ArrayList providers = ud.b_2.n(configs);
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser == null) {
            e_2 authUi = e_2.a(FirebaseApp.getInstance());
            j6.d_2 companion = new j6.d_2(authUi);
            companion.g = false;
            companion.h = false;
            companion.b(providers);
            companion.c();
            companion.b = R.drawable.logo;
            companion.d();
            companion.f = true;
            Intent signInIntent = companion.a();
            this.signInLauncher.a(signInIntent);
        } else {
            KnittingApp app = KnittingApp.instance;
            KnittingApp.statusText = currentUser.getUid();
            getMainViewModel().invitesLiveData.j(new SignedInUser(currentUser));
            Toast.makeText(this, R.string.login_success_msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Called right after super.finish() so the fade pair replaces the default exit animation.
        // It uses the same pair as onCreate, so entering and leaving look alike.
        overridePendingTransition(R.anim.activity_fade_enter, R.anim.activity_fade_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the fade applies when the activity opens.
        overridePendingTransition(R.anim.activity_fade_enter, R.anim.activity_fade_exit);
        super.onCreate(savedInstanceState);
        this.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        setContentView(R.layout.activity_home);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.toolbar_tab);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        q(toolbar);
        int compatState = h_2.a;
        View navHost;
        // Both branches must yield the nav host view. On API levels below 28, a missing view
        // throws here instead of failing later in the NavController lookup.
        if (Build.VERSION.SDK_INT >= 28) {
            navHost = (View) f0.c_2.a(this, R.id.nav_host_fragment_activity_home);
        } else {
            navHost = findViewById(R.id.nav_host_fragment_activity_home);
            if (navHost == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        // Looks up the NavController attached to the nav host view.
        w_2 foundController = (w_2) j_2.t0(j_2.u0(k_2.j0(navHost, r1.b_2.m), r1.b_2.n));
        if (foundController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362687");
        }
        navController = foundController;
        foundController.b(new TabDestinationListener(tabLayout, this));

        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Landscape registers six top-level
        // destination IDs with CASE_ZERO, and portrait registers three with CASE_ONE.
        if (getResources().getConfiguration().orientation == 2) {
            Set topLevelIds = a_2.P0(
                    new Integer[]{R.id.nav_home, R.id.nav_mywork, R.id.nav_gallery, R.id.nav_local_picture, R.id.nav_own_album, R.id.nav_setting});
            DefaultValueSupplier fallback = DefaultValueSupplier.CASE_ZERO;
            Set topSet = new HashSet<>();
            topSet.addAll((Collection) topLevelIds);
            KeyWrapper keyWrapper = new KeyWrapper(fallback);
            u1.b_2 appBarConfig = new u1.b_2(topSet, null, keyWrapper);
            navController.b(new u1.a_2(this, appBarConfig));
        } else {
            Set topLevelIds = a_2.P0(
                    new Integer[]{R.id.nav_home, R.id.nav_mywork, R.id.nav_setting});
            DefaultValueSupplier fallback = DefaultValueSupplier.CASE_ONE;
            Set topSet = new HashSet<>();
            topSet.addAll((Collection) topLevelIds);
            KeyWrapper keyWrapper = new KeyWrapper(fallback);
            u1.b_2 appBarConfig = new u1.b_2(topSet, null, keyWrapper);
            navController.b(new u1.a_2(this, appBarConfig));
        }

        l_2 navView = (BottomNavigationView) findViewById(R.id.nav_view);
        // The bottom navigation view may be absent from the layout in use. The controller listener
        // holds it through a WeakReference, so the listener does not keep the view alive.
        if (navView != null) {
            w_2 controller = navController;
            navView.setOnItemSelectedListener(new e9.b_2(controller, 2));
            WeakReference reference = new WeakReference<>(navView);
            controller.b(new u1.d_2(reference, controller, 1));
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.left_nav_view);
        // The drawer is handled the same way: optional, and held weakly by the controller
        // listener.
        if (navigationView != null) {
            w_2 controller = navController;
            navigationView.setNavigationItemSelectedListener(new u1.c_2(0, controller, navigationView));
            WeakReference reference = new WeakReference<>(navigationView);
            controller.b(new u1.d_2(reference, controller, 0));
        }
        toolbar.setNavigationOnClickListener(new HomeClickListener(this, 0));

        w2.h_2 loginSyncFlow = getMainViewModel().gameStateRepository.localStore.observeValue("login_sync");
        o0_2 loginSync = g0_2.g(new MappedFlow(loginSyncFlow, 5));
        s_2 loginSyncObserver = new s_2(this, 5);
        loginSync.e(this, new ObserverWrapper(1, loginSyncObserver));

        NavigationView headerNavigationView = (NavigationView) findViewById(R.id.left_nav_view);

        // The drawer header is child 0 of the drawer. When there is no drawer, viewObserver is
        // null, and every header lookup below is guarded for that.
        View viewObserver = headerNavigationView != null ? headerNavigationView.k.c.getChildAt(initialFlag) : null;
        TextView headerExposed = viewObserver != null ? (TextView) viewObserver.findViewById(R.id.beans) : null;
        MainViewModel mainViewModel = getMainViewModel();
        TextUpdater textUpdater = new TextUpdater(headerExposed, 0);
        mainViewModel.gameState.e(this, new ObserverWrapper(1, textUpdater));
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // Restores an existing session on create: the uid goes to statusText, a SignedInUser is
        // posted and invite listening starts for that uid.
        if (currentUser != null) {
            KnittingApp app = KnittingApp.instance;
            KnittingApp.statusText = currentUser.getUid();
            getMainViewModel().invitesLiveData.j(new SignedInUser(currentUser));
            MainViewModel model2 = getMainViewModel();
            String uid = currentUser.getUid();
            model2.listenForInvites(uid);
        }

        o0_2 invitesLiveData = getMainViewModel().invitesLiveData;
        ActionLambda headerUpdater = new ActionLambda(6, viewObserver, this);
        invitesLiveData.e(this, new ObserverWrapper(1, headerUpdater));
        View upgradeButton;
        if (viewObserver != null) {
            upgradeButton = viewObserver.findViewById(R.id.upgrade);
        } else {
            upgradeButton = null;
        }
        if (upgradeButton != null) {
            upgradeButton.setOnClickListener(new SubscribeClickListener(0));
        }

        if (viewObserver != null) {
            View changeBtn = viewObserver.findViewById(R.id.changeBtn);
            if (changeBtn != null) {
                changeBtn.setOnClickListener(new SubscribeClickListener(1));
            }
        }

        o0_2 subscription = g0_2.g(getMainViewModel().billRepository.billingManager.subscriptionState);
        FragmentLambda subscriptionUpdater = new FragmentLambda(3, upgradeButton, viewObserver, this);
        subscription.e(this, new ObserverWrapper(1, subscriptionUpdater));

        View nameLayout;
        if (viewObserver != null) {
            nameLayout = viewObserver.findViewById(R.id.name_layout);
        } else {
            nameLayout = null;
        }
        if (nameLayout != null) {
            nameLayout.setOnClickListener(new HomeClickListener(this, 1));
        }

        if (headerExposed != null) {
            headerExposed.setOnClickListener(new HomeClickListener(this, 2));
        }

        View detailButton;
        if (viewObserver != null) {
            detailButton = viewObserver.findViewById(R.id.detailBtn);
        } else {
            detailButton = null;
        }

        if (detailButton != null) {
            detailButton.setOnClickListener(new HomeClickListener(this, 3));
        }

        SharedPreferences preferences = getSharedPreferences("cross_stitch", Context.MODE_PRIVATE);
        // Defaults to false when the "rate_on_store" key has never been written.
        this.rateOnStore = preferences.getBoolean("rate_on_store", false);

        f0_2 currentDest = navController.h();
        // The tab row is only made visible here, when the start destination is nav_mywork. It is
        // never hidden here.
        if (currentDest != null && currentDest.j == R.id.nav_mywork) {
            tabLayout.setVisibility(View.VISIBLE);
        }

        KnittingApp app = KnittingApp.instance;
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        this.consentInformation = consentInformation;
        // The consent update runs asynchronously. canRequestAds is checked right after it is
        // requested, so preloading depends on consent already stored from earlier.
        consentInformation.requestConsentInfoUpdate(this, params, new ConsentListener(this), new m_2(3));
        if (this.consentInformation.canRequestAds()) {
            AdManager.getInstance().preload();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        KnittingApp app = KnittingApp.instance;
        boolean showPrompt = KnittingApp.adLoading;
        // KnittingApp.adLoading is cleared when a prompt is shown. The rate dialog takes priority,
        // and the early return leaves the login prompt for a later resume.
        if (showPrompt && !this.rateOnStore) {
            KnittingApp.adLoading = false;
            (new RateDialog()).show(getSupportFragmentManager(), "RateDialog");
            // Set in memory only, which stops this activity instance from showing the rate dialog
            // again.
            this.rateOnStore = true;
            return;
        }
        // The login prompt appears at most once per activity instance, and only while no Firebase
        // user is signed in.
        if (showPrompt && !this.loginPromptShown && FirebaseAuth.getInstance().getCurrentUser() == null) {
            KnittingApp.adLoading = false;
            this.loginPromptShown = true;
            h.j_2 builder = new h.j_2(this);
            builder.f(R.string.login);
            builder.c(R.string.sign_msg);
            builder.d(R.string.cancel, null);
            builder.e(R.string.login, new com.facebook.login.h_2(this, 1));
            Dialog dialog = builder.b();
            dialog.setOnShowListener(new DialogShowListener(0, dialog, this));
            dialog.show();
        }
    }
}
