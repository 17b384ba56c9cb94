/*
 * Dagger factory that builds a new CashWalletHistoryFragment on each get() and sets only the
 * Android injector and the EventBus-typed preferences field, in that order.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashWalletHistoryViewModel_Factory implements Factory<CashWalletHistoryFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> childInjectorProvider;

  private final Provider<EventBus> balanceProvider;

  public CashWalletHistoryViewModel_Factory(Provider<DispatchingAndroidInjector<Object>> childInjectorProvider,
      Provider<EventBus> balanceProvider) {
    this.childInjectorProvider = childInjectorProvider;
    this.balanceProvider = balanceProvider;
  }

  @Override
  public CashWalletHistoryFragment get() {
    // Unlike CashWalletFragment_Factory, no walletResponse is injected; the fragment receives only
    // the two values below.
    CashWalletHistoryFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, childInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, balanceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is fetched until get() is called.
   */
  public static CashWalletHistoryViewModel_Factory create(
      Provider<DispatchingAndroidInjector<Object>> childInjectorProvider,
      Provider<EventBus> balanceProvider) {
    return new CashWalletHistoryViewModel_Factory(childInjectorProvider, balanceProvider);
  }

  public static CashWalletHistoryFragment newInstance() {
    return new CashWalletHistoryFragment();
  }
}
