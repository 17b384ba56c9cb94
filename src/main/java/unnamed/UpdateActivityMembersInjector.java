package unnamed;

import com.ralvalix.driver.ui.update.UpdateActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<AppPreferences> preferencesProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<AppUpdateFragment> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    injectActivity((UpdateActivity) instance);
  }

  /**
   * Same order as the other activity injectors: dispatching injector, then lifecycle tracker,
   * preferences and view model factory.
   */
  public void injectActivity(UpdateActivity instance) {
    ActivityInjector.inject(instance, dispatchingInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, preferencesProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The fragment is built lazily on the first get() and the same instance is reused on later
    // calls.
    setPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  public static void setPresenter(UpdateActivity updateActivity, Lazy<AppUpdateFragment> presenter) {
    updateActivity.updateFragment = presenter;
  }
}
