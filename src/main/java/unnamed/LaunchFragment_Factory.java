/*
 * Dagger factory that builds a LaunchFragment and injects its members.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchFragment_Factory implements Factory<LaunchFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private final Provider<EventBus> preferencesProvider;

  public LaunchFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<EventBus> preferencesProvider) {
    this.injectorProvider = injectorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LaunchFragment get() {
    // Creates the bare fragment first, then sets the android injector and the EventBus from
    // preferencesProvider. Each get() draws one value from each provider, so any sharing between
    // fragments comes from the providers' own scoping.
    LaunchFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  public static LaunchFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<EventBus> preferencesProvider) {
    return new LaunchFragment_Factory(injectorProvider, preferencesProvider);
  }

  /**
   * Calls the plain constructor without injection; get() adds the members afterwards.
   */
  public static LaunchFragment newInstance() {
    return new LaunchFragment();
  }
}
