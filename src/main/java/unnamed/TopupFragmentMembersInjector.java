package unnamed;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects an existing TopUpFragment with the same steps as TopupFragmentFactory.get() after
 * construction.
 */
public final class TopupFragmentMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> injector;

  private Provider<AppPreferences> viewModelFactory;

  private Provider<FareLimits> topupInfoProvider;

  @Override
  public void injectMembers(Object instance) {
    injectTopupFragment((TopUpFragment) instance);
  }

  public void injectTopupFragment(TopUpFragment instance) {
    FragmentInjector.injectFields(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, viewModelFactory.get());
    setTopupInfo(instance, topupInfoProvider.get());
  }

  public static void setTopupInfo(TopUpFragment instance, FareLimits topupInfo) {
    // The FareLimits value goes into the field injectedWallet.
    instance.injectedWallet = topupInfo;
  }
}
