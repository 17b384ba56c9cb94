package unnamed;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects an existing ThirdPartyFragment with the same steps as ThirdPartyFragmentFactory.get()
 * after construction.
 */
public final class ThirdPartyFragmentMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> injector;

  private Provider<AppPreferences> viewModelFactory;

  private Provider<ThirdPartyPayment.Info> thirdPartyInfoProvider;

  @Override
  public void injectMembers(Object instance) {
    injectThirdPartyFragment((ThirdPartyFragment) instance);
  }

  public void injectThirdPartyFragment(ThirdPartyFragment instance) {
    FragmentInjector.injectFields(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, viewModelFactory.get());
    setThirdPartyInfo(instance, thirdPartyInfoProvider.get());
  }

  /**
   * Static, so the factory can set the info without an injector instance.
   */
  public static void setThirdPartyInfo(ThirdPartyFragment instance,
      ThirdPartyPayment.Info thirdPartyInfo) {
    instance.thirdPartyInfo = thirdPartyInfo;
  }
}
