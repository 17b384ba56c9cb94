/*
 * Dagger members injector for LocationActivity, using the same layout as the launcher's:
 * dagger-android injector, LifecycleTracker, the EventBus from preferencesProvider and
 * ViewModelProvider.Factory are set from their providers in that order, and then a lazy
 * LocationFragment is stored.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.location.LocationActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationActivity_MembersInjector implements MembersInjector<LocationActivity> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> preferencesProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<LocationFragment> fragmentProvider;

  public LocationActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> preferencesProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<LocationFragment> fragmentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public void injectMembers(LocationActivity instance) {
    // Sets the android injector first; the next three calls fill fields shared through
    // AppActivityMembersInjector.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, preferencesProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy creates the LocationFragment on the first get() and reuses it after that,
    // instead of creating it here.
    injectFragment(instance, DoubleCheck.lazy(fragmentProvider));
  }

  /**
   * Static helper that assigns the Lazy to the activity's fragmentProvider field.
   */
  public static void injectFragment(LocationActivity instance, Lazy<LocationFragment> fragment) {
    instance.fragmentProvider = fragment;
  }
}
