package unnamed;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Sets the same three fields as the factory on a fragment that already exists. Any other object
 * type fails the cast.
 */
public final class CreditWalletFragmentMembersInjector implements MembersInjector {

  private Provider<DispatchingAndroidInjector<Object>> dispatcherProvider;

  private Provider<SessionStore> presenterProvider;

  private Provider<NotificationInjectorHolder> creditWalletProvider;

  @Override
  public void injectMembers(Object object) {
    injectFields((CreditWalletFragment) object);
  }

  public void injectFields(CreditWalletFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatcherProvider.get());
    FragmentMembersInjector.injectSessionStore(instance, presenterProvider.get());
    injectCreditWallet(instance, creditWalletProvider.get());
  }

  /**
   * Writes the public field directly. A null value is stored as is.
   */
  public static void injectCreditWallet(CreditWalletFragment instance, NotificationInjectorHolder creditWallet) {
    instance.creditWallet = creditWallet;
  }
}
