/*
 * Fills the injectable members of a ListWalletsActivity from the five providers passed to the
 * constructor. injectMembers casts and forwards to injectActivity. injectActivity sets the Android
 * injector, lifecycle tracker, EventBus and ViewModel factory through the shared activity helpers.
 * It then stores a Lazy for the WalletsFragment in listWalletsFragment, so the fragment is built
 * only when the activity first asks for it.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.wallets.ListWalletsActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListWalletsActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> preferencesProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<WalletsFragment> presenterProvider;

  public ListWalletsActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> preferencesProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<WalletsFragment> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Any object other than a ListWalletsActivity throws ClassCastException here, before any field
    // is written.
    injectActivity((ListWalletsActivity) instance);
  }

  public void injectActivity(ListWalletsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, preferencesProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The Lazy from DoubleCheck.lazy calls presenterProvider at most once and returns the cached
    // WalletsFragment on each later get().
    setPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  public static void setPresenter(ListWalletsActivity listWalletsActivity,
      Lazy<WalletsFragment> presenter) {
    listWalletsActivity.listWalletsFragment = presenter;
  }
}
