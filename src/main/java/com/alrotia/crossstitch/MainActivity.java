/*
 * Runs the app's drawer-based main screen: onCreate inflates the layout and checks each required
 * view, wires the navigation controller, drawer and toolbar, and binds the shared MainViewModel's
 * subscription, header, user, inviter and event data to the navigation view. For a user already
 * signed in it also registers a listener on that user's invited entries. It reads a pending
 * dynamic link from the launch intent and starts a coroutine that reads the stored inviter
 * preferences. Later callbacks rely on state set there: binding drives back handling,
 * appBarConfiguration drives up navigation, and the flags rateOnStore and loginDialogShown gate
 * the prompts shown on resume. Picking an image spans three methods linked by request code 261 for
 * the storage permission and 888 for the picker result.
 */
package com.alrotia.crossstitch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.g_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.h0_2;

import app.BaseActivity;
import app.BuyButtonListener;
import app.DestinationListener;
import app.DynamicLinkFailureListener;
import app.DynamicLinkSuccessListener;
import app.EventObserver;
import app.ExitClickListener;
import app.ExitDialogShowListener;
import app.Inviter;
import app.InviterObserver;
import app.InvitedListener;
import app.LoginClickListener;
import app.LoginDialogShowListener;
import app.MainClickListener;
import app.NavigateUpFallback;
import app.SavePictureJob;
import app.SignInResultCallback;
import app.SubscriptionCombiner;
import app.SubscriptionObserver;
import app.UserObserver;

import bd.j_2;

import billing.ProductFlow;

import com.facebook.appevents.n_2;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import ef.q0_2;

import f8.h4_2;
import f8.zm0;

import i0.m_2;

import j2.h_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;

import model.SignedInUser;
import model.TCRequest;

import na.o_2;

import sa.c1_2;
import sa.z0;

import ui.HeaderObserver;

import xa.k_2;

public final class MainActivity extends BaseActivity {
    /**
     * Assigned in onCreate only after every required view is found; onBackPressed reads its c
     * field as the DrawerLayout, so nothing may use it before onCreate has run.
     */
    public m_2 binding;

    /**
     * Registered while the activity is constructed, with SignInResultCallback receiving its
     * results; startLogin launches the sign-in intent through it.
     */
    public final androidx.activity.result.e_2 signInLauncher;

    /**
     * Built in onCreate from the six top-level destination ids and the drawer, and read again by
     * onSupportNavigateUp.
     */
    public m2.c_2 appBarConfiguration;

    /**
     * Resolves MainViewModel from this activity's store, default factory and default creation
     * extras, each supplied on demand by one of the three provider functions.
     */
    public final ViewModelLazy<MainViewModel> viewModel;

    /**
     * Loaded from the "rate_on_store" preference by the onCreate coroutine and set true by
     * onResume after its first branch runs; while it is true, onResume skips that branch.
     */
    public boolean rateOnStore;

    /**
     * Set true when onResume shows the login dialog and never cleared in this class, so that
     * dialog appears at most once per activity instance.
     */
    public boolean loginDialogShown;

    public static final int NO_FLAGS = 0;

    /**
     * Only a recipe is stored for the view model here; no MainViewModel exists until getViewModel
     * is first called.
     */
    public MainActivity() {
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MainViewModel.class),
                new ViewModelStoreProvider(this), factoryProvider, new CreationExtrasProvider(this));
        z5.d_2 contract = new z5.d_2();
        signInLauncher = (androidx.activity.result.e_2) h0(new SignInResultCallback(0, this), contract);
    }

    /**
     * The first call fetches or creates MainViewModel through the lazy; later calls return the
     * same cached instance.
     */
    public final MainViewModel getViewModel() {
        return (MainViewModel) viewModel.getValue();
    }

    /**
     * Each required view is looked up in turn, and missingId or appBarMissingId holds the id being
     * sought, so a null lookup ends at one of the two throws at the bottom naming that id.
     * Example: if the fab is found but the toolbar lookup returns null, appBarMissingId is
     * R.id.toolbar and the inner throw reports it. Only when every view is present does the wiring
     * run and the method return early.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent; the root is later cast to DrawerLayout and passed to
        // setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int missingId = R.id.app_bar_main;
        View appBarView = j_2.q(root, R.id.app_bar_main);
        bindingCheck:
        {
            if (appBarView != null) {
                int appBarMissingId = R.id.fab;
                FloatingActionButton fab = (FloatingActionButton) j_2.q(appBarView, R.id.fab);
                if (fab != null) {
                    appBarMissingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) j_2.q(appBarView, R.id.toolbar);
                    if (toolbar != null) {
                        // The app_bar_main view itself is cast, so the layout must declare it as a
                        // CoordinatorLayout or this cast throws a ClassCastException.
                        CoordinatorLayout coordinator = (CoordinatorLayout) appBarView;
                        h4_2 appBarBinding = new h4_2(4, coordinator, fab, toolbar);
                        DrawerLayout drawer = (DrawerLayout) root;
                        NavigationView navView = (NavigationView) j_2.q(root, R.id.nav_view);
                        if (navView != null) {
                            // The binding's b, c and d fields are read below as the app bar
                            // binding, the DrawerLayout and the NavigationView.
                            binding = new m_2(drawer, appBarBinding, drawer, navView);
                            setContentView(drawer);
                            setSupportActionBar((Toolbar) ((h4_2) binding.b).D);
                            ((FloatingActionButton) ((h4_2) binding.b).C).setOnClickListener(new MainClickListener(0, this));
                            DrawerLayout drawerLayout = (DrawerLayout) binding.c;
                            NavigationView navigationView = (NavigationView) binding.d;
                            h_2 navController = n_2.i(this);

                            // Top-level destinations of the drawer menu
                            Set topLevel = g_2.u(new Integer[]{R.id.nav_home,
                                    R.id.nav_gallery,
                                    R.id.nav_mywork,
                                    R.id.nav_local_picture,
                                    R.id.nav_subscribe,
                                    R.id.nav_purchase});
                            // Copying into a new HashSet gives the configuration its own set,
                            // separate from the one g_2.u returned.
                            HashSet topLevelDestinations = new HashSet<>();
                            topLevelDestinations.addAll(topLevel);
                            NavigateUpFallback fallback = new NavigateUpFallback();
                            m2.c_2 configuration = appBarConfiguration = new m2.c_2(topLevelDestinations, drawerLayout, fallback);
                            // Three listeners are attached to navController in this method: this
                            // configuration-based one, the one holding the navigation view weakly,
                            // and DestinationListener further down.
                            navController.b(new m2.b_2(this, configuration));
                            navigationView.setNavigationItemSelectedListener(new m2.e_2(navController, navigationView));
                            // Only a weak reference reaches this listener, so the listener by
                            // itself does not keep the navigation view reachable.
                            WeakReference reference = new WeakReference<>(navigationView);
                            navController.b(new m2.f_2(reference, navController));

                            MainViewModel model = getViewModel();
                            // Product flows keyed "monthly" and "yearly" are merged through
                            // SubscriptionCombiner, and the result is bound to this activity and
                            // the navigation view through SubscriptionObserver.
                            ProductFlow monthly = model.billingRepository.productFlow("monthly");
                            ProductFlow yearly = model.billingRepository.productFlow("yearly");
                            SubscriptionCombiner combiner = new SubscriptionCombiner(null);
                            androidx.lifecycle.n_2.b(new hf.v(monthly, yearly, combiner))
                                    .e(this, new SubscriptionObserver(0, navigationView));
                            ((Button) navigationView.getHeaderView(0).findViewById(R.id.buy))
                                    .setOnClickListener(new BuyButtonListener(this, 1));
                            // The header of the navigation view follows headerState; the Buy
                            // button in that same header goes to BuyButtonListener.
                            getViewModel().headerState.e(this, new HeaderObserver(0, navigationView));

                            // A user already signed in when the activity is created has the uid
                            // cached in KnittingApp.uid and is posted to currentUser; a signed-out
                            // user skips the invited listener entirely.
                            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                            if (currentUser != null) {
                                KnittingApp.uid = currentUser.getUid();
                                getViewModel().currentUser.j(new SignedInUser(currentUser));
                                MainViewModel inviteModel = getViewModel();
                                String uid = currentUser.getUid();

                                // Value listener on the last 60 entries of mgm/<uid>/invited
                                o_2 invitedQuery = inviteModel.database.c("mgm").c(uid).c("invited");
                                // Rejects a query whose params already report a limit, so the
                                // limit of 60 set below is never layered on an earlier one.
                                if (invitedQuery.c.c()) {
                                    throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
                                }
                                sa.q_2 repo = invitedQuery.a;
                                sa.l_2 path = invitedQuery.b;
                                xa.j_2 params = invitedQuery.c;
                                // All seven param fields are copied into a new object before a and
                                // b are overwritten with 60 and 2, so invitedQuery's own params
                                // are never changed; limitedQuery then shares invitedQuery's repo
                                // and path.
                                xa.j_2 limitedParams = new xa.j_2();
                                limitedParams.a = params.a;
                                limitedParams.c = params.c;
                                limitedParams.d = params.d;
                                limitedParams.e = params.e;
                                limitedParams.f = params.f;
                                limitedParams.b = params.b;
                                limitedParams.g = params.g;
                                limitedParams.a = 60;
                                limitedParams.b = 2;
                                o_2 limitedQuery = new o_2(repo, path, limitedParams, false);
                                InvitedListener invitedListener = new InvitedListener(inviteModel, uid);
                                k_2 querySpec = limitedQuery.b();
                                z0 registration = new z0(repo, invitedListener, querySpec);
                                c1_2 registrationManager = c1_2.b;
                                // The map is changed only while holding its monitor. The
                                // registration is listed under itself and, when registration.f.c()
                                // is false, also under the registration rebuilt from
                                // k_2.a(registration.f.a); a missing list is created on first use,
                                // so repeat registrations append instead of replacing.
                                synchronized (registrationManager.a) {
                                    List<sa.j_2> registrations = registrationManager.a.get(registration);
                                    if (registrations == null) {
                                        registrations = new ArrayList<>();
                                        registrationManager.a.put(registration, registrations);
                                    }
                                    registrations.add(registration);
                                    if (!registration.f.c()) {
                                        z0 defaultRegistration = registration.a(k_2.a(registration.f.a));
                                        List<sa.j_2> defaultRegistrations = registrationManager.a.get(defaultRegistration);
                                        if (defaultRegistrations == null) {
                                            defaultRegistrations = new ArrayList<>();
                                            registrationManager.a.put(defaultRegistration, defaultRegistrations);
                                        }
                                        defaultRegistrations.add(registration);
                                    }
                                    // The flag and the owner assignment happen under the same lock
                                    // as the list updates, after both lists already hold the
                                    // registration.
                                    registration.c = true;
                                    va.k_2.c(!registration.a.get());
                                    va.k_2.c(registration.b == null);
                                    registration.b = registrationManager;
                                }
                                // Passed to repo.o together with the limited query only after the
                                // bookkeeping in the lock is complete.
                                repo.o(new na.n_2(limitedQuery, registration));
                            }
                            // Attached whether or not a user was found above; startLogin also
                            // posts to currentUser.
                            getViewModel().currentUser.e(this, new UserObserver(navigationView, this, 1));
                            navController.b(new DestinationListener(this));
                            // The link is read from the intent that started the activity; both
                            // listeners are activity-scoped, so the Tasks API drops them when the
                            // activity stops.
                            FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();
                            Task<PendingDynamicLinkData> linkTask = dynamicLinks.getDynamicLink(getIntent());
                            linkTask.addOnSuccessListener(this, new DynamicLinkSuccessListener(this));
                            linkTask.addOnFailureListener(this, new DynamicLinkFailureListener());
                            // inviter is also posted by the InviterCheck coroutine started below.
                            getViewModel().inviter.e(this, new InviterObserver(this, 1));
                            getViewModel().events.e(this, new EventObserver(this, 1));

                            // Reads the stored inviter and posts it when nobody is signed in yet
                            @DebugMetadata(c = "com.alrotia.crossstitch.MainActivity$onCreate$10", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
                            final class InviterCheck extends SuspendLambda implements Function2 {
                                // All four preferences come from the "cross_stitch" file opened in
                                // private mode. Example: inviter_uid set, no current user and
                                // login_rewarded false posts an Inviter with that uid and
                                // inviter_name; the same data with login_rewarded true, or with a
                                // signed-in user, posts nothing. An absent inviter_uid never
                                // posts, and rateOnStore is refreshed from "rate_on_store" on
                                // every run.
                                @Override
                                public final Object invokeSuspend(Object result) {
                                    b3.a_2.s(result);
                                    String inviterUid = MainActivity.this.getSharedPreferences("cross_stitch", 0)
                                            .getString("inviter_uid", "");
                                    boolean loginRewarded = MainActivity.this.getSharedPreferences("cross_stitch", 0)
                                            .getBoolean("login_rewarded", false);
                                    String inviterName = MainActivity.this.getSharedPreferences("cross_stitch", 0)
                                            .getString("inviter_name", "");
                                    MainActivity activity = MainActivity.this;
                                    activity.rateOnStore = activity.getSharedPreferences("cross_stitch", 0)
                                            .getBoolean("rate_on_store", false);
                                    if (!TextUtils.isEmpty(inviterUid) && FirebaseAuth.getInstance().getCurrentUser() == null && !loginRewarded) {
                                        h0_2<Inviter> inviterData = MainActivity.this.getViewModel().inviter;
                                        inviterData.k(new Inviter(inviterUid, inviterName));
                                    }
                                    return Unit.INSTANCE;
                                }

                                // Arity 2 matches Function2, and the completion is handed straight
                                // to SuspendLambda.
                                public InviterCheck(Continuation<? super InviterCheck> completion) {
                                    super(2, (Continuation) completion);
                                }

                                @Override
                                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                                    return (Continuation<Unit>) (Continuation) new InviterCheck((Continuation) completion);
                                }

                                @Override
                                public final Object invoke(Object scope, Object completion) {
                                    return ((InviterCheck) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                                }
                            }
                            // Launched once per onCreate; returning right after leaves the throws
                            // below for failed lookups only.
                            b3.a_2.o(c0.d_2.m(this), q0_2.b, 0, new InviterCheck(null), 2);
                            return;
                        }
                        // Reached only when the nav_view lookup fails: breaking out of the labeled
                        // block skips the app-bar throw and lands on the root-level throw, which
                        // names nav_view.
                        missingId = R.id.nav_view;
                        break bindingCheck;
                    }
                }
                // Covers a null fab or toolbar; the id name is resolved through the app bar view's
                // resources.
                String message = "Missing required view with ID: ".concat(appBarView.getResources().getResourceName(appBarMissingId));
                throw new NullPointerException(message);
            }
        }
        // Covers a null app_bar_main, with missingId still holding its initial value, or a null
        // nav_view.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * KnittingApp.promptPending is consumed by at most one branch per resume. While rateOnStore is
     * false it goes to the ca.a_2.h call; otherwise it opens the login dialog, but only for a
     * signed-out user and only if that dialog has not been shown yet. Example: a pending flag with
     * rateOnStore true, loginDialogShown false and a signed-in user matches neither branch, so the
     * flag stays set for a later resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean promptPending = KnittingApp.promptPending;
        if (promptPending && !rateOnStore) {
            KnittingApp.promptPending = false;
            ca.a_2.h(this);
            rateOnStore = true;
            return;
        }
        if (promptPending && !loginDialogShown && FirebaseAuth.getInstance().getCurrentUser() == null) {
            KnittingApp.promptPending = false;
            loginDialogShown = true;
            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this);
            builder.h(R.string.login);
            builder.b(R.string.sign_msg);
            builder.c();
            builder.e(R.string.login, new LoginClickListener(this));
            androidx.appcompat.app.b_2 dialog = builder.a();
            dialog.setOnShowListener(new LoginDialogShowListener(dialog, this));
            dialog.show();
        }
    }

    /**
     * Never calls super: an open drawer is closed and the back press ends there; otherwise a
     * confirmation dialog with ExitClickListener attached decides what happens next.
     */
    @Override
    public final void onBackPressed() {
        if (((DrawerLayout) binding.c).isDrawerOpen(8388611)) {
            ((DrawerLayout) binding.c).close();
            return;
        }
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this);
        builder.h(R.string.exit_app);
        builder.b(R.string.exit_app_msg);
        builder.c();
        builder.e(R.string.sure, new ExitClickListener());
        androidx.appcompat.app.b_2 dialog = builder.a();
        dialog.setOnShowListener(new ExitDialogShowListener(dialog, this));
        dialog.show();
    }

    /**
     * The two provider configurations are built on every call. With no signed-in user, the
     * configured sign-in intent is launched through signInLauncher, whose result goes to
     * SignInResultCallback. With a user already present, the method repeats what onCreate does in
     * that case, caching the uid and posting the user, and then shows a short toast.
     */
    public final void startLogin() {
        z5.b_2.b_3[] providers = new z5.b_2.b_3[2];
        providers[0] = new z5.b_2.b_3.d_2().a();
        z5.b_2.b_3.b_4 providerBuilder = new z5.b_2.b_3.c_2();
        providers[1] = new z5.b_2.b_3(providerBuilder.b, providerBuilder.a);
        ArrayList providerList = zm0.c(providers);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            z5.b_2 authUi = z5.b_2.a(ca.e_2.f());
            z5.b_2.a_2 intentBuilder = authUi.new c_2();
            intentBuilder.b(providerList);
            intentBuilder.c();
            intentBuilder.b = R.drawable.logo;
            intentBuilder.d = "https://docs.example/tc.html";
            intentBuilder.e = "https://docs.example/pp.html";
            intentBuilder.f = true;
            Intent intent = intentBuilder.a();
            signInLauncher.a(intent);
        } else {
            KnittingApp.uid = user.getUid();
            getViewModel().currentUser.j(new SignedInUser(user));
            Toast.makeText(this, R.string.login_success_msg, 0).show();
        }
    }

    /**
     * A result of 0 (PERMISSION_GRANTED) opens the picker at once. Otherwise the permission is
     * requested under code 261 and this call returns; onRequestPermissionsResult calls back here
     * once it is granted. The picker intent is stored as the activity's own intent through
     * setIntent and then launched for code 888, so any later getIntent() returns the picker intent
     * instead of the launch intent.
     */
    public final void openImagePicker() {
        int granted;
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            granted = 1;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 261);
            granted = 0;
        }
        if (granted != 0) {
            gd.c_2 folderGrid = new gd.c_2(2, 4);
            gd.c_2 imageGrid = new gd.c_2(3, 5);
            gd.e_2 config = new gd.e_2("#000000", true, 10, folderGrid, imageGrid, "Photos", 14621180);
            setIntent(new Intent(this, ImagePickerActivity.class));
            getIntent().putExtra("ImagePickerConfig", config);
            startActivityForResult(getIntent(), 888);
        }
    }

    /**
     * Acts only on -1 (RESULT_OK) for request code 888. A null data intent counts as no selection,
     * but a data intent without the ImagePickerImages extra makes requireNonNull throw. Only the
     * first picked entry is used: its A field, as a string, becomes the TCRequest uri, and
     * SavePictureJob saves it through the view model.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Knitting", resultCode + "-----------onActivityResult------------" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 888) {
            ArrayList images;
            if (data != null) {
                images = data.getParcelableArrayListExtra("ImagePickerImages");
                Objects.requireNonNull(images);
            } else {
                images = new ArrayList<>();
            }
            if (!images.isEmpty()) {
                String uri = ((gd.d_2) images.get(0)).A.toString();
                TCRequest request = new TCRequest(0, uri, 0, 0, 0L, false, null);
                MainViewModel model = getViewModel();
                b3.a_2.o(r3.a_2.k(model), q0_2.b, 0, new SavePictureJob(model, request, null), 2);
            }
        }
    }

    /**
     * Reuses the configuration built in onCreate; the superclass handles up only when
     * androidx.activity.l_2.j returns false.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        h_2 navController = n_2.i(this);
        m2.c_2 configuration = appBarConfiguration;
        return androidx.activity.l_2.j(navController, configuration) || super.onSupportNavigateUp();
    }

    /**
     * Only code 261 is handled here. An empty grantResults, as after an interrupted request, or a
     * first result other than 0 (PERMISSION_GRANTED) shows the storage-permission toast; a grant
     * reopens the picker, whose own permission check now passes.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 261) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (requestCode == 261 && grantResults.length != 0 && grantResults[0] == 0) {
            openImagePicker();
        } else {
            Toast.makeText(this, R.string.permission_storage, 0).show();
        }
    }
}
