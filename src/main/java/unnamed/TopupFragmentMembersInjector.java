/*
 * Injects an existing TopUpFragment with the Android injector, the EventBus for preferences and a
 * FareLimits value. These match what the factory sets on a new fragment.
 */
package unnamed;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TopupFragmentMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> injector;

  private Provider<EventBus> viewModelFactory;

  private Provider<FareLimits> topupInfoProvider;

  public TopupFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> injector, Provider<EventBus> viewModelFactory, Provider<FareLimits> topupInfoProvider) {
    this.injector = injector;
    this.viewModelFactory = viewModelFactory;
    this.topupInfoProvider = topupInfoProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException when the argument is not a TopUpFragment.
    injectTopupFragment((TopUpFragment) instance);
  }

  public void injectTopupFragment(TopUpFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, viewModelFactory.get());
    // The FareLimits value is set after the base-fragment fields.
    setTopupInfo(instance, topupInfoProvider.get());
  }

  public static void setTopupInfo(TopUpFragment instance, FareLimits topupInfo) {
    // The value is assigned directly, so whatever the provider returns is stored unchanged.
    instance.injectedWallet = topupInfo;
  }
}
