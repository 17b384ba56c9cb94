package unnamed;

import javax.inject.Provider;

/**
 * Each get() creates a new LocationFragment and injects the android injector, preferences and then
 * the provided string, in that order. All three providers are queried on every call, so the string
 * can differ between instances.
 */
public final class LocationPresenter_Factory implements cek<LocationFragment> {
  private final Provider<cdx<Object>> injectorProvider;

  private final Provider<EventBus> preferencesProvider;

  private final Provider<String> stringProvider;

  public LocationPresenter_Factory(
      Provider<cdx<Object>> injectorProvider,
      Provider<EventBus> preferencesProvider,
      Provider<String> stringProvider) {
    this.injectorProvider = injectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public LocationFragment get() {
    LocationFragment instance = newInstance();
    ceg.a(instance, injectorProvider.get());
    AppFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    LocationFragment_MembersInjector.setStringProvider(instance, stringProvider.get());
    return instance;
  }

  public static LocationPresenter_Factory create(
      Provider<cdx<Object>> injectorProvider,
      Provider<EventBus> preferencesProvider,
      Provider<String> stringProvider) {
    return new LocationPresenter_Factory(injectorProvider, preferencesProvider, stringProvider);
  }

  public static LocationFragment newInstance() {
    return new LocationFragment();
  }
}
