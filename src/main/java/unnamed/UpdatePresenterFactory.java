/*
 * Builds an AppUpdateFragment and sets its five members in one call. First come the Android
 * injector and the EventBus, then the FROM number, package ID and what's-new list from their
 * providers. The last three go through UpdatePresenterMembersInjector's static setters, so the
 * fields written match those filled by member injection.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

public final class UpdatePresenterFactory implements Factory {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  private final Provider<EventBus> preferencesProvider;

  private final Provider<Integer> fromProvider;

  private final Provider<String> packageIdProvider;

  private final Provider<ArrayList<String>> whatIsNewProvider;

  public UpdatePresenterFactory(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<EventBus> preferencesProvider, Provider<Integer> fromProvider,
      Provider<String> packageIdProvider, Provider<ArrayList<String>> whatIsNewProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.fromProvider = fromProvider;
    this.packageIdProvider = packageIdProvider;
    this.whatIsNewProvider = whatIsNewProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public AppUpdateFragment provide() {
    AppUpdateFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, preferencesProvider.get());
    // The Integer is unboxed for setFrom, which takes an int; a null value would throw
    // NullPointerException at this call, before the package ID and list are set.
    UpdatePresenterMembersInjector.setFrom(instance, fromProvider.get());
    // The package ID and the list are stored as given, so null values from the intent reach the
    // fragment unchanged.
    UpdatePresenterMembersInjector.setPackageId(instance, packageIdProvider.get());
    UpdatePresenterMembersInjector.setWhatIsNew(instance, whatIsNewProvider.get());
    return instance;
  }

  public static UpdatePresenterFactory create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<EventBus> preferencesProvider, Provider<Integer> fromProvider,
      Provider<String> packageIdProvider, Provider<ArrayList<String>> whatIsNewProvider) {
    return new UpdatePresenterFactory(dispatchingInjectorProvider, preferencesProvider, fromProvider, packageIdProvider, whatIsNewProvider);
  }

  public static AppUpdateFragment newInstance() {
    return new AppUpdateFragment();
  }
}
