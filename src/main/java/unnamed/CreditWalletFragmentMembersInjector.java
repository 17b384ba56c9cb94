/*
 * Fills the members of an existing CreditWalletFragment in the same order as
 * CreditWalletFragmentFactory: Android injector, EventBus, then the FareLimits field, each taken
 * fresh from its provider.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CreditWalletFragmentMembersInjector implements MembersInjector {

  private Provider<DispatchingAndroidInjector<Object>> dispatcherProvider;

  private Provider<EventBus> presenterProvider;

  private Provider<FareLimits> creditWalletProvider;

  public CreditWalletFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatcherProvider, Provider<EventBus> presenterProvider, Provider<FareLimits> creditWalletProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.presenterProvider = presenterProvider;
    this.creditWalletProvider = creditWalletProvider;
  }

  @Override
  public void injectMembers(Object object) {
    // This is a raw MembersInjector, so passing any other type fails here with ClassCastException.
    injectFields((CreditWalletFragment) object);
  }

  public void injectFields(CreditWalletFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatcherProvider.get());
    FragmentMembersInjector.injectPreferences(instance, presenterProvider.get());
    injectCreditWallet(instance, creditWalletProvider.get());
  }

  /**
   * Static so CreditWalletFragmentFactory can reuse it without an injector instance; it writes the
   * fragment's public field directly.
   */
  public static void injectCreditWallet(CreditWalletFragment instance, FareLimits creditWallet) {
    instance.creditWallet = creditWallet;
  }
}
