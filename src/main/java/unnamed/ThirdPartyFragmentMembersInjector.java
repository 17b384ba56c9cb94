/*
 * Injects an existing ThirdPartyFragment with the Android injector, the EventBus used by
 * injectPreferences and the third-party response. These are the same values the factory sets on a
 * new instance.
 */
package unnamed;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ThirdPartyFragmentMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> injector;

  private Provider<EventBus> viewModelFactory;

  private Provider<GCashTopUpResponse.Response> thirdPartyInfoProvider;

  public ThirdPartyFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> injector, Provider<EventBus> viewModelFactory, Provider<GCashTopUpResponse.Response> thirdPartyInfoProvider) {
    this.injector = injector;
    this.viewModelFactory = viewModelFactory;
    this.thirdPartyInfoProvider = thirdPartyInfoProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException for any object other than a ThirdPartyFragment.
    injectThirdPartyFragment((ThirdPartyFragment) instance);
  }

  public void injectThirdPartyFragment(ThirdPartyFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, viewModelFactory.get());
    // The response is set last, after the base-fragment fields.
    setThirdPartyInfo(instance, thirdPartyInfoProvider.get());
  }

  public static void setThirdPartyInfo(ThirdPartyFragment instance,
      GCashTopUpResponse.Response thirdPartyInfo) {
    // Writes the public field directly; onViewCreated reads it to decide whether to load anything.
    instance.thirdPartyInfo = thirdPartyInfo;
  }
}
