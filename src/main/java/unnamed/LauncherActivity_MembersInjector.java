package unnamed;

import com.ralvalix.driver.ui.launcher.LauncherActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the android injector, lifecycle tracker, preferences and view model factory, then the
 * fragment, in that order.
 */
public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private Provider<cdx<Object>> androidInjectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> preferencesProvider;

  private Provider<mh.b> viewModelFactoryProvider;

  private Provider<LaunchFragment> fragmentProvider;

  @Override
  public void injectMembers(LauncherActivity instance) {
    ced.a(instance, androidInjectorProvider.get());
    AppActivity_MembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    AppActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The fragment is handed over as a dagger Lazy, so it is not created until the activity calls
    // get().
    injectFragment(instance, cej.b(fragmentProvider));
  }

  public static void injectFragment(LauncherActivity instance, Lazy<LaunchFragment> fragment) {
    instance.fragment = fragment;
  }
}
