/*
 * Injects into an existing CashWalletFragment. injectMembers sets the Android injector, the
 * EventBus-typed preferences field and walletResponse from their providers, in the same order as
 * CashWalletFragment_Factory.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashWalletFragment_MembersInjector implements MembersInjector<CashWalletFragment> {
  private Provider<DispatchingAndroidInjector<Object>> childInjectorProvider;

  private Provider<EventBus> balanceProvider;

  private Provider<PasswordReset> walletResponseProvider;

  public CashWalletFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> childInjectorProvider, Provider<EventBus> balanceProvider, Provider<PasswordReset> walletResponseProvider) {
    this.childInjectorProvider = childInjectorProvider;
    this.balanceProvider = balanceProvider;
    this.walletResponseProvider = walletResponseProvider;
  }

  @Override
  public void injectMembers(CashWalletFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, childInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, balanceProvider.get());
    injectWalletResponse(instance, walletResponseProvider.get());
  }

  /**
   * Writes the field directly, so walletResponse must remain accessible from this package.
   * CashWalletFragment_Factory also calls this after construction.
   */
  public static void injectWalletResponse(CashWalletFragment instance, PasswordReset walletResponse) {
    instance.walletResponse = walletResponse;
  }
}
