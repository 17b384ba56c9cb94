/*
 * Fills the injectable members of an UpdateActivity from the five providers given to the
 * constructor. injectMembers casts and forwards to injectActivity. injectActivity sets the Android
 * injector, lifecycle tracker, EventBus and ViewModel factory through the shared activity helpers,
 * then puts a Lazy for the AppUpdateFragment in updateFragment. The fragment is built only on the
 * first get() of that Lazy.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.update.UpdateActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> preferencesProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<AppUpdateFragment> presenterProvider;

  public UpdateActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> preferencesProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<AppUpdateFragment> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // An object that is not an UpdateActivity throws ClassCastException here, before any member is
    // set.
    injectActivity((UpdateActivity) instance);
  }

  public void injectActivity(UpdateActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, preferencesProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy calls presenterProvider once, on the first get(), and returns the cached
    // AppUpdateFragment afterwards.
    setPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  public static void setPresenter(UpdateActivity updateActivity, Lazy<AppUpdateFragment> presenter) {
    updateActivity.updateFragment = presenter;
  }
}
