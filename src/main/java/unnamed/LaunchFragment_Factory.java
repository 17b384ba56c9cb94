package unnamed;

import javax.inject.Provider;

/**
 * Each get() makes a new LaunchFragment, then injects the android injector and preferences in that
 * order. Both providers are queried on every call.
 */
public final class LaunchFragment_Factory implements cek<LaunchFragment> {
  private final Provider<cdx<Object>> injectorProvider;

  private final Provider<EventBus> preferencesProvider;

  public LaunchFragment_Factory(
      Provider<cdx<Object>> injectorProvider,
      Provider<EventBus> preferencesProvider) {
    this.injectorProvider = injectorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LaunchFragment get() {
    LaunchFragment instance = newInstance();
    ceg.a(instance, injectorProvider.get());
    AppFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  public static LaunchFragment_Factory create(
      Provider<cdx<Object>> injectorProvider,
      Provider<EventBus> preferencesProvider) {
    return new LaunchFragment_Factory(injectorProvider, preferencesProvider);
  }

  public static LaunchFragment newInstance() {
    return new LaunchFragment();
  }
}
