package unnamed;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Sets the same three fields as the factory on an existing fragment. Any other object type fails
 * the cast.
 */
public final class WithDrawFragmentMembersInjector implements MembersInjector {

  private Provider<DispatchingAndroidInjector<Object>> dispatcherProvider;

  private Provider<SessionStore> presenterProvider;

  private Provider<WalletBalanceResponse> balanceProvider;

  @Override
  public void injectMembers(Object object) {
    injectFields((TransferAccountFragment) object);
  }

  public void injectFields(TransferAccountFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatcherProvider.get());
    FragmentMembersInjector.injectSessionStore(instance, presenterProvider.get());
    injectBalance(instance, balanceProvider.get());
  }

  /**
   * Writes walletBalance directly, with no null check here.
   */
  public static void injectBalance(TransferAccountFragment instance, WalletBalanceResponse balance) {
    instance.walletBalance = balance;
  }
}
