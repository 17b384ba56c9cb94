package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the members of an existing fragment. The order matches CashWalletFragment_Factory.get.
 */
public final class CashWalletFragment_MembersInjector implements MembersInjector<CashWalletFragment> {
  private Provider<DispatchingAndroidInjector<Object>> childInjectorProvider;

  private Provider<EventBus> balanceProvider;

  private Provider<PasswordReset> walletResponseProvider;

  @Override
  public void injectMembers(CashWalletFragment instance) {
    FragmentInjector.injectAndroidInjector(instance, childInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, balanceProvider.get());
    injectWalletResponse(instance, walletResponseProvider.get());
  }

  /**
   * Sets the public field directly, so renaming or hiding walletResponse breaks this.
   */
  public static void injectWalletResponse(CashWalletFragment instance, PasswordReset walletResponse) {
    instance.walletResponse = walletResponse;
  }
}
