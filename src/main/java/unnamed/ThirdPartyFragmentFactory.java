/*
 * Builds a new ThirdPartyFragment per get(). It injects the Android injector and the EventBus for
 * preferences, then assigns the third-party response drawn from its provider. Every provider is
 * asked on each call, and the static newInstance gives an uninjected fragment.
 */
package unnamed;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdPartyFragmentFactory implements Factory<ThirdPartyFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> injector;

  private final Provider<EventBus> viewModelFactory;

  private final Provider<GCashTopUpResponse.Response> thirdPartyInfoProvider;

  public ThirdPartyFragmentFactory(Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<EventBus> viewModelFactory,
      Provider<GCashTopUpResponse.Response> thirdPartyInfoProvider) {
    this.injector = injector;
    this.viewModelFactory = viewModelFactory;
    this.thirdPartyInfoProvider = thirdPartyInfoProvider;
  }

  @Override
  public ThirdPartyFragment get() {
    ThirdPartyFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, viewModelFactory.get());
    // Uses the members injector's static setter, so both paths write the same thirdPartyInfo
    // field. Through ThirdPartyInfoFactory, this value is never null.
    ThirdPartyFragmentMembersInjector.setThirdPartyInfo(instance, thirdPartyInfoProvider.get());
    return instance;
  }

  public static ThirdPartyFragmentFactory create(
      Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<EventBus> viewModelFactory,
      Provider<GCashTopUpResponse.Response> thirdPartyInfoProvider) {
    return new ThirdPartyFragmentFactory(injector, viewModelFactory, thirdPartyInfoProvider);
  }

  public static ThirdPartyFragment newInstance() {
    // Returns a fragment without its injected fields.
    return new ThirdPartyFragment();
  }
}
