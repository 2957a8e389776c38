package com.alrotia.crossstitch.ui.settings;

import bindings.ViewBindings;

import tables.BeanCostTable;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentProducer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.appevents.FragmentFactories;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.ktx.Firebase;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.MainViewModel;
import com.alrotia.crossstitch.R;

import results.BannerHost;

import contracts.ResultContract;

import app.ui.TextUpdater;
import app.ui.SubscribeClickListener;

import reflection.KClass;
import app.reflect.Reflection;

import app.db.Preconditions;

import app.adapter.OwnerProvider;
import app.adapter.StoreProvider;
import producers.CreationExtrasProvider;
import producers.ViewModelFactoryProvider;

import navigation.NavDestination;
import navigation.NavController;

import components.ComponentManager;
import components.HiltContextWrapper;

import extensions.ViewExtensions;

import managers.GeneratedComponentManager;

import app.material.util.MaterialUtils;

import lazyinit.Lazy;
import lazyinit.LazyThreadSafetyMode;

import handlers.ClickHandler;
import handlers.DestinationListener;
import handlers.ProfileObserver;
import handlers.SettingsCallback;
import handlers.SettingsEntryPoint;

import observers.ObserverWrapper;

import states.UserLoaded;

/**
 * Settings screen: a navigation view whose header shows beans, profile data and upgrade, change,
 * name and detail buttons. Its context and inflater are wrapped in a HiltContextWrapper bound to
 * this fragment.
 */
public final class SettingsFragment extends Fragment implements GeneratedComponentManager {
   public static final int $stable;
   public HiltContextWrapper componentContext;
   public boolean disableGetContextFix;
   public volatile ComponentManager componentManager;
   public BeanCostTable binding;
   public FirebaseAnalytics analytics;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;
   public final BannerHost activityLauncher;
   public final ViewModelLazy viewModel$delegate;

   static {
      $stable = 0;
   }

   public SettingsFragment() {
      // Registered in the constructor because AndroidX requires result launchers to be registered
      // before the fragment reaches STARTED.
      BannerHost launcher = this.registerForActivityResult(new ResultContract(2), new SettingsCallback(this));
      this.activityLauncher = launcher;
      FragmentProducer ownerProducer = new FragmentProducer(this, 10);
      // The owner lookup is resolved lazily in NONE mode, which is not synchronized, so the first
      // access should come from one thread.
      Lazy ownerLazy = Preconditions.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(9, ownerProducer));
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
      StoreProvider storeProvider = new StoreProvider(ownerLazy, 9);
      CreationExtrasProvider extrasProvider = new CreationExtrasProvider(ownerLazy, 10);
      ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this, ownerLazy, 10);
      // Nothing is created here; the MainViewModel is built on the first getViewModel() call.
      this.viewModel$delegate = new ViewModelLazy(viewModelClass, storeProvider, factoryProvider, extrasProvider);
   }

   public final MainViewModel getViewModel() {
      return (MainViewModel)this.viewModel$delegate.getValue();
   }

   /**
    * Only the first call builds the wrapper. Later calls reuse it even if the base context has
    * changed.
    */
   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = new HiltContextWrapper(context, this);
         this.disableGetContextFix = MaterialUtils.isGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      // Lazily created under a lock so only one component manager exists
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            // The second null check, together with the volatile field, keeps two threads from both
            // creating a manager.
            if (this.componentManager == null) {
               this.componentManager = new ComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // While detached this returns null rather than a wrapper around no context. When
      // disableGetContextFix is set, the wrapper is returned even then.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return FragmentFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      // Both onAttach overloads reach this point, so the flag keeps injection to a single run per
      // instance.
      if (!this.injected) {
         this.injected = true;
         // Injection only verifies the generated component
         ((SettingsEntryPoint)this.generatedComponent()).getClass();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      NavController navController = ViewExtensions.findNavController(this);
      Log.d("Knitting", "====onCreate===============" + navController.getCurrentDestination());
      // 2 is the landscape orientation
      if (this.getResources().getConfiguration().orientation == 2) {
         NavDestination currentDestination = navController.getCurrentDestination();
         // In landscape, if settings is already the current destination it is popped. Otherwise a
         // listener watches later destination changes.
         if (currentDestination != null && currentDestination.id == R.id.nav_setting) {
            ViewExtensions.findNavController(this).popBackStack();
         } else {
            ViewExtensions.findNavController(this).addOnDestinationChangedListener(new DestinationListener(this));
         }
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_setting, container, false);
      NavigationView navView = (NavigationView)ViewBindings.findChildViewById(R.id.setting_nav_view, view);
      // The navigation view is mandatory. Failing here names the missing resource instead of
      // failing later on a null binding.
      if (navView == null) {
         String missingId = view.getResources().getResourceName(R.id.setting_nav_view);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      this.binding = new BeanCostTable(14, (ConstraintLayout)view, navView);
      // Without a context, the bare root is returned with no observers, analytics or click
      // listeners set up.
      if (this.getContext() == null) {
         return (ConstraintLayout)this.binding.first;
      }
      this.analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
      View header = ((NavigationView)this.binding.second).getHeaderView(0);
      View detailView = null;
      TextView beansTextView;
      // The header may be absent, so every view looked up from it may be null and is checked
      // before use.
      if (header != null) {
         beansTextView = (TextView)header.findViewById(R.id.beans);
      } else {
         beansTextView = null;
      }

      MainViewModel model = this.getViewModel();
      LifecycleOwner owner = this.getViewLifecycleOwner();
      // TextUpdater receives the beans view even when it is null.
      model.gameState.observe(owner, new ObserverWrapper(26, new TextUpdater(beansTextView, 1)));
      FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
      // For a signed-in user, the uid is stored first and UserLoaded is published before invites
      // are requested.
      if (user != null) {
         KnittingApp app = KnittingApp.instance;
         KnittingApp.statusText = user.getUid();
         this.getViewModel().invitesLiveData.setValue(new UserLoaded(user));
         MainViewModel inviteModel = this.getViewModel();
         String uid = user.getUid();
         inviteModel.listenForInvites(uid);
      }

      LiveData invites = this.getViewModel().invitesLiveData;
      LifecycleOwner invitesOwner = this.getViewLifecycleOwner();
      // This observer is added after setValue. LiveData still hands the latest UserLoaded to it
      // once the view lifecycle is active.
      invites.observe(invitesOwner, new ObserverWrapper(26, new ProfileObserver(header, this, 0)));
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

      // The repository flow is turned into LiveData so its observer stops with the view lifecycle,
      // like the others.
      LiveData dataLiveData = ViewExtensions.asLiveData(this.getViewModel().repository.source.dataFlow);
      LifecycleOwner dataOwner = this.getViewLifecycleOwner();
      dataLiveData.observe(dataOwner, new ObserverWrapper(26, new ProfileObserver(header, this, 1)));
      View nameView;
      if (header != null) {
         nameView = header.findViewById(R.id.name_layout);
      } else {
         nameView = null;
      }

      if (nameView != null) {
         nameView.setOnClickListener(new ClickHandler(this, 0));
      }

      if (beansTextView != null) {
         beansTextView.setOnClickListener(new ClickHandler(this, 1));
      }

      if (header != null) {
         detailView = header.findViewById(R.id.detailBtn);
      }

      if (detailView != null) {
         detailView.setOnClickListener(new ClickHandler(this, 2));
      }

      ((NavigationView)this.binding.second).setNavigationItemSelectedListener(new SettingsCallback(this));
      return (ConstraintLayout)this.binding.first;
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // The cloned inflater carries the wrapper, so inflated views see the component context
      // rather than the raw activity.
      return layoutInflater.cloneInContext(new HiltContextWrapper(layoutInflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      HiltContextWrapper context = this.componentContext;
      // Re-attaching is allowed only to the same activity, so a retained fragment moving to a new
      // activity fails here.
      Preconditions.checkArgument(context == null || ComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((SettingsEntryPoint)this.generatedComponent()).getClass();
      }
   }
}
