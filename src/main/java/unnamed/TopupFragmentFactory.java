/*
 * Builds a new TopUpFragment per get(). It injects the Android injector, the EventBus used by
 * injectPreferences and the FareLimits value from its provider. Every provider is asked afresh on
 * each call, and the static newInstance returns a fragment with none of these fields set.
 */
package unnamed;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopupFragmentFactory implements Factory<TopUpFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> injector;

  private final Provider<EventBus> viewModelFactory;

  private final Provider<FareLimits> topupInfoProvider;

  public TopupFragmentFactory(Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<EventBus> viewModelFactory, Provider<FareLimits> topupInfoProvider) {
    this.injector = injector;
    this.viewModelFactory = viewModelFactory;
    this.topupInfoProvider = topupInfoProvider;
  }

  @Override
  public TopUpFragment get() {
    TopUpFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, viewModelFactory.get());
    // The FareLimits value goes through the members injector's setter, which stores it in the
    // fragment's injectedWallet field.
    TopupFragmentMembersInjector.setTopupInfo(instance, topupInfoProvider.get());
    return instance;
  }

  public static TopupFragmentFactory create(Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<EventBus> viewModelFactory, Provider<FareLimits> topupInfoProvider) {
    return new TopupFragmentFactory(injector, viewModelFactory, topupInfoProvider);
  }

  public static TopUpFragment newInstance() {
    // Creates the fragment without any injection.
    return new TopUpFragment();
  }
}
