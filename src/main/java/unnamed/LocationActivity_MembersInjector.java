package unnamed;

import com.ralvalix.driver.ui.location.LocationActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the android injector, lifecycle tracker, preferences and view model factory, then the
 * fragment, in that order.
 */
public final class LocationActivity_MembersInjector implements MembersInjector<LocationActivity> {
  private Provider<cdx<Object>> androidInjectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> preferencesProvider;

  private Provider<mh.b> viewModelFactoryProvider;

  private Provider<LocationFragment> fragmentProvider;

  @Override
  public void injectMembers(LocationActivity instance) {
    ced.a(instance, androidInjectorProvider.get());
    AppActivity_MembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    AppActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The fragment is passed as a dagger Lazy, so it is only created on the activity's first
    // get().
    injectFragment(instance, cej.b(fragmentProvider));
  }

  public static void injectFragment(LocationActivity instance, Lazy<LocationFragment> fragment) {
    instance.fragment = fragment;
  }
}
