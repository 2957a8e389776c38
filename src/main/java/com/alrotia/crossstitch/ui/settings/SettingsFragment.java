/*
 * Shows a settings screen built from a NavigationView and wires its header to a MainViewModel,
 * Firebase sign-in and subscription state. The constructor registers a FirebaseUI sign-in launcher
 * and prepares a lazily created MainViewModel, which the class reaches only through getViewModel.
 * Both onAttach overloads build the Hilt context wrapper and touch the generated component, while
 * getContext and onGetLayoutInflater hand that wrapper out. onCreateView inflates the layout,
 * binds header views to LiveData on the view lifecycle and installs click listeners.
 */
package com.alrotia.crossstitch.ui.settings;

import androidx.viewbinding.ViewBindings;

import tables.BeanCostTable;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.ktx.Firebase;
import com.alrotia.crossstitch.HomeActivity;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.MainViewModel;
import com.alrotia.crossstitch.R;

import account.UserProfile;

import app.ui.HomeClickListener;
import app.ui.TextUpdater;
import app.ui.SubscribeClickListener;

import app.ui2.ActionLambda;
import app.ui2.FragmentLambda;

import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import kotlin.LazyKt;

import app.adapter.OwnerProvider;
import app.adapter.StoreProvider;
import com.alrotia.crossstitch.ui.purchase.CreationExtrasProvider;
import com.alrotia.crossstitch.ui.purchase.ViewModelFactoryProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.material.util.MaterialUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import handlers.SettingsCallback;
import handlers.SettingsEntryPoint;

import observers.ObserverWrapper;

/**
 * Settings screen: a navigation view whose header shows beans, profile data and upgrade, change,
 * name and detail buttons. Its context and inflater are wrapped in a Hilt FragmentContextWrapper
 * bound to this fragment.
 */
public final class SettingsFragment extends Fragment implements GeneratedComponentManager {
   public static final int $stable;
   /**
    * Null until initializeComponentContext first runs; after that getContext returns it instead of
    * the host context.
    */
   public ViewComponentManager.FragmentContextWrapper componentContext;
   /**
    * When false, getContext returns null whenever the fragment has no host context; when true it
    * keeps handing out the wrapper.
    */
   public boolean disableGetContextFix;
   /**
    * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
    */
   public volatile FragmentComponentManager componentManager;
   /**
    * Set in onCreateView: first is the root ConstraintLayout, second the NavigationView.
    */
   public BeanCostTable binding;
   public FirebaseAnalytics analytics;
   public final Object componentManagerLock = new Object();
   /**
    * Shared by both onAttach overloads so the component is fetched and cast once per instance.
    */
   public boolean injected = false;
   public final ActivityResultLauncher activityLauncher;
   public final ViewModelLazy viewModel$delegate;

   static {
      $stable = 0;
   }

   public SettingsFragment() {
      // The fragment library linked here predates SavedStateHandle support of its own.
      SavedStateHandleSupport.enableSavedStateHandles(this);
      // Registered in the constructor because launchers must be registered before the fragment is
      // created; sign-in results go to a SettingsCallback holding this fragment.
      ActivityResultLauncher launcher = this.registerForActivityResult(new FirebaseAuthUIActivityResultContract(), new SettingsCallback(this));
      this.activityLauncher = launcher;
      // The owner producer yields this fragment; LazyThreadSafetyMode.NONE adds no locking, so the
      // lazy owner must be read from one thread.
      Function0 ownerProducer = () -> this;
      Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(9, ownerProducer));
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
      StoreProvider storeProvider = new StoreProvider(ownerLazy, 9);
      CreationExtrasProvider extrasProvider = new CreationExtrasProvider(ownerLazy);
      ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this, ownerLazy);
      // Nothing is built here: ViewModelLazy calls the store, factory and extras providers only on
      // first access and caches the result.
      this.viewModel$delegate = new ViewModelLazy(viewModelClass, storeProvider, factoryProvider, extrasProvider);
   }

   public final MainViewModel getViewModel() {
      return (MainViewModel)this.viewModel$delegate.getValue();
   }

   /**
    * The null test makes this idempotent: the first call wraps the host context with this fragment
    * for Hilt, and later calls keep that wrapper.
    */
   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         this.disableGetContextFix = MaterialUtils.isFragmentContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      // Lazily created under a lock so only one component manager exists
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            // Rechecked inside the lock because two threads may both have passed the outer test;
            // only the first creates the manager.
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // With no host context and disableGetContextFix false, its default, this returns null as a
      // plain Fragment would; otherwise it returns the Hilt wrapper.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory wraps the default one; view models Hilt does not provide are created by
      // that default.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * The fragment library linked here predates default creation extras, so the extras that a
    * view model's SavedStateHandle is built from are supplied here.
    */
   @Override
   public final CreationExtras getDefaultViewModelCreationExtras() {
      MutableCreationExtras extras = new MutableCreationExtras();
      // requireActivity throws IllegalStateException when the fragment is not attached, so extras
      // can only be built while attached.
      extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, requireActivity().getApplication());
      extras.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, this);
      extras.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, this);
      // Arguments are added only when present; without them the SavedStateHandle starts with no
      // default values.
      if (getArguments() != null) {
         extras.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, getArguments());
      }
      return extras;
   }

   @Override
   public final void onAttach(Context context) {
      // When a host activity exists, super.onAttach(context) calls the onAttach(Activity) overload
      // below, which may already have done this set-up.
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         // Injection only verifies the generated component
         ((SettingsEntryPoint)this.generatedComponent()).getClass();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      NavController navController = NavHostFragment.findNavController(this);
      Log.d("Knitting", "====onCreate===============" + navController.getCurrentDestination());
      if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
         NavDestination currentDestination = navController.getCurrentDestination();
         // For example, after rotating to landscape while settings is showing, it is the current
         // destination, so it is popped at once.
         if (currentDestination != null && currentDestination.getId() == R.id.nav_setting) {
            NavHostFragment.findNavController(this).popBackStack();
         } else {
            // Settings is no destination of its own in landscape: it is left whenever it is reached.
            NavHostFragment.findNavController(this).addOnDestinationChangedListener((controller, destination, arguments) -> {
               if (destination.getId() == R.id.nav_setting) {
                  controller.popBackStack();
               }
            });
         }
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned root to the container
      // itself.
      View view = inflater.inflate(R.layout.fragment_setting, container, false);
      NavigationView navView = (NavigationView)ViewBindings.findChildViewById(view, R.id.setting_nav_view);
      // A layout without setting_nav_view fails here with an exception naming the missing ID
      // resource.
      if (navView == null) {
         String missingName = view.getResources().getResourceName(R.id.setting_nav_view);
         throw new NullPointerException("Missing required view with ID: ".concat(missingName));
      }
      this.binding = new BeanCostTable(14, (ConstraintLayout)view, navView);
      if (this.getContext() == null) {
         return (ConstraintLayout)this.binding.first;
      }
      this.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
      // getHeaderView returns null when the navigation view has no header, so every header lookup
      // below is guarded, and each looked-up view is null-checked before a listener is set.
      View header = ((NavigationView)this.binding.second).getHeaderView(0);
      View detailView = null;
      TextView beansTextView;
      if (header != null) {
         beansTextView = (TextView)header.findViewById(R.id.beans);
      } else {
         beansTextView = null;
      }

      MainViewModel model = this.getViewModel();
      LifecycleOwner owner = this.getViewLifecycleOwner();
      // The bean count text follows gameState through a TextUpdater; beansTextView is passed even
      // when it is null.
      model.gameState.observe(owner, new ObserverWrapper(26, new TextUpdater(beansTextView, 1)));
      FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
      // For a signed-in user the UID is stored in KnittingApp.signedInUid, invitesLiveData is
      // seeded with a UserProfile of that user, and invite listening starts for the same UID;
      // signed out, none of this happens and invitesLiveData keeps any earlier value.
      if (user != null) {
         KnittingApp.signedInUid = user.getUid();
         this.getViewModel().invitesLiveData.setValue(new UserProfile(user));
         MainViewModel inviteModel = this.getViewModel();
         String uid = user.getUid();
         inviteModel.listenForInvites(uid);
      }

      LiveData invites = this.getViewModel().invitesLiveData;
      LifecycleOwner invitesOwner = this.getViewLifecycleOwner();
      // This observer is added after setValue. LiveData still hands the latest UserProfile to it
      // once the view lifecycle is active.
      invites.observe(invitesOwner, new ObserverWrapper(26, new ActionLambda(6, header, requireActivity())));
      View upgradeView;
      if (header != null) {
         upgradeView = header.findViewById(R.id.upgrade);
      } else {
         upgradeView = null;
      }

      if (upgradeView != null) {
         upgradeView.setOnClickListener(new SubscribeClickListener(6));
      }

      if (header != null) {
         View changeView = header.findViewById(R.id.changeBtn);
         if (changeView != null) {
            changeView.setOnClickListener(new SubscribeClickListener(7));
         }
      }

      // asLiveData collects the subscription flow while the view lifecycle keeps this observer
      // active; the lambda gets upgradeView and header, either of which may be null.
      LiveData subscriptionLiveData = FlowLiveDataConversions.asLiveData(this.getViewModel().billRepository.billingSource.getSubscriptionState());
      LifecycleOwner subscriptionOwner = this.getViewLifecycleOwner();
      subscriptionLiveData.observe(subscriptionOwner, new ObserverWrapper(26, new FragmentLambda(3, upgradeView, header, requireActivity())));
      View nameView;
      if (header != null) {
         nameView = header.findViewById(R.id.name_layout);
      } else {
         nameView = null;
      }

      if (nameView != null) {
         // The host must be a HomeActivity: each of these casts throws ClassCastException
         // otherwise, but only when its view exists.
         nameView.setOnClickListener(new HomeClickListener((HomeActivity) requireActivity(), 1));
      }

      if (beansTextView != null) {
         beansTextView.setOnClickListener(new HomeClickListener((HomeActivity) requireActivity(), 2));
      }

      if (header != null) {
         detailView = header.findViewById(R.id.detailBtn);
      }

      if (detailView != null) {
         detailView.setOnClickListener(new HomeClickListener((HomeActivity) requireActivity(), 3));
      }

      ((NavigationView)this.binding.second).setNavigationItemSelectedListener(new SettingsCallback(this));
      return (ConstraintLayout)this.binding.first;
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through the cloned inflater get the Hilt wrapper as context, so Hilt views
      // in the layout can reach this fragment's component.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper context = this.componentContext;
      // Throws IllegalStateException if a wrapper from an earlier attach belongs to a different
      // activity, as when a retained fragment outlives activity recreation; on first attach the
      // wrapper is null and the check passes.
      Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((SettingsEntryPoint)this.generatedComponent()).getClass();
      }
   }
}
