/*
 * Builds a CashWalletFragment for Dagger. Each get() calls the no-argument constructor and then
 * sets the Android injector, the EventBus-typed preferences field and walletResponse, in that
 * order, taking a fresh value from each provider.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashWalletFragment_Factory implements Factory<CashWalletFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> childInjectorProvider;

  private final Provider<EventBus> balanceProvider;

  private final Provider<PasswordReset> walletResponseProvider;

  public CashWalletFragment_Factory(Provider<DispatchingAndroidInjector<Object>> childInjectorProvider,
      Provider<EventBus> balanceProvider, Provider<PasswordReset> walletResponseProvider) {
    this.childInjectorProvider = childInjectorProvider;
    this.balanceProvider = balanceProvider;
    this.walletResponseProvider = walletResponseProvider;
  }

  @Override
  public CashWalletFragment get() {
    // newInstance performs no injection itself, so the three calls below are what fill the
    // fragment's injected fields.
    CashWalletFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, childInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, balanceProvider.get());
    CashWalletFragment_MembersInjector.injectWalletResponse(instance, walletResponseProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the providers; no values are fetched until get() is
   * called.
   */
  public static CashWalletFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> childInjectorProvider, Provider<EventBus> balanceProvider,
      Provider<PasswordReset> walletResponseProvider) {
    return new CashWalletFragment_Factory(childInjectorProvider, balanceProvider, walletResponseProvider);
  }

  public static CashWalletFragment newInstance() {
    return new CashWalletFragment();
  }
}
