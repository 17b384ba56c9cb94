/*
 * Fills the members of an existing TransferAccountFragment: Android injector, EventBus, then the
 * PasswordReset balance, each fetched fresh from its provider.
 */
package unnamed;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class WithDrawFragmentMembersInjector implements MembersInjector {

  private Provider<DispatchingAndroidInjector<Object>> dispatcherProvider;

  private Provider<EventBus> presenterProvider;

  private Provider<PasswordReset> balanceProvider;

  public WithDrawFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatcherProvider, Provider<EventBus> presenterProvider, Provider<PasswordReset> balanceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.presenterProvider = presenterProvider;
    this.balanceProvider = balanceProvider;
  }

  @Override
  public void injectMembers(Object object) {
    // Raw MembersInjector: any other type fails here with ClassCastException.
    injectFields((TransferAccountFragment) object);
  }

  public void injectFields(TransferAccountFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatcherProvider.get());
    FragmentMembersInjector.injectPreferences(instance, presenterProvider.get());
    injectBalance(instance, balanceProvider.get());
  }

  /**
   * Static so WithDrawFragmentFactory can reuse it; it writes the fragment's public walletBalance
   * field directly.
   */
  public static void injectBalance(TransferAccountFragment instance, PasswordReset balance) {
    instance.walletBalance = balance;
  }
}
