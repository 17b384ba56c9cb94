/*
 * Copies four provider-supplied dependencies into an AppActivity's fields. injectMembers casts the
 * raw object and passes it to injectFields, which calls get() on each provider once per injection.
 * The dispatching injector is written through the library's activity helper, and the other three
 * values through this class's static setters. Each injection reads fresh values from the
 * providers, so whether activities share instances depends on how those providers are bound.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import com.ralvalix.driver.AppActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an AppActivity. This must run before those fields are used.
 */
public final class AppActivityMembersInjector<T extends AppViewModel> implements MembersInjector {
  /**
   * Read by injectFields and written through DaggerAppCompatActivity_MembersInjector, not through
   * a setter in this class.
   */
  private Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;

  private Provider< LifecycleTracker> lifecycleTracker;

  /**
   * Supplies the EventBus that injectPreferences stores in the activity's bus field.
   */
  private Provider< EventBus> preferences;

  private Provider< ViewModelProvider.Factory> viewModelFactory;

  public AppActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> preferences, Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.dispatchingInjector = dispatchingInjector;
    this.lifecycleTracker = lifecycleTracker;
    this.preferences = preferences;
    this.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(Object instance) {
    // The unchecked cast throws ClassCastException when the object is not an AppActivity, before
    // any field is touched.
    injectFields((AppActivity) instance);
  }

  public void injectFields(AppActivity<T> instance) {
    // The fields are filled in this fixed order, so if a later provider's get() throws, the
    // earlier fields are already set.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingInjector.get());
    injectLifecycleTracker(instance, lifecycleTracker.get());
    injectPreferences(instance, preferences.get());
    injectViewModelFactory(instance, viewModelFactory.get());
  }

  public static <T extends AppViewModel> void injectLifecycleTracker(AppActivity<T> instance, LifecycleTracker lifecycleTracker) {
    instance.lifecycleTracker = lifecycleTracker;
  }

  /**
   * The prefs argument ends up in the bus field; no field named preferences is written.
   */
  public static <T extends AppViewModel> void injectPreferences(AppActivity<T> instance, EventBus prefs) {
    instance.bus = prefs;
  }

  public static <T extends AppViewModel> void injectViewModelFactory(AppActivity<T> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
