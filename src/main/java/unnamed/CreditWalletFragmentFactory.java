/*
 * Builds a new CreditWalletFragment on each get() and injects its members in a fixed order: the
 * Android injector, then the EventBus through FragmentMembersInjector.injectPreferences, then the
 * credit wallet FareLimits. Every provider is queried again on each call. The static newInstance
 * only runs the constructor and injects nothing.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditWalletFragmentFactory implements Factory<CreditWalletFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatcherProvider;

  private final Provider<EventBus> presenterProvider;

  private final Provider<FareLimits> creditWalletProvider;

  public CreditWalletFragmentFactory(Provider<DispatchingAndroidInjector<Object>> dispatcherProvider,
      Provider<EventBus> presenterProvider,
      Provider<FareLimits> creditWalletProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.presenterProvider = presenterProvider;
    this.creditWalletProvider = creditWalletProvider;
  }

  @Override
  public CreditWalletFragment get() {
    CreditWalletFragment instance = newInstance();
    // Same sequence as CreditWalletFragmentMembersInjector.injectFields, applied to a fragment
    // this factory has just constructed.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatcherProvider.get());
    FragmentMembersInjector.injectPreferences(instance, presenterProvider.get());
    // A null FareLimits is stored as given; the fragment then loads the balance itself in
    // onViewCreated.
    CreditWalletFragmentMembersInjector.injectCreditWallet(instance, creditWalletProvider.get());
    return instance;
  }

  public static CreditWalletFragmentFactory create(
      Provider<DispatchingAndroidInjector<Object>> dispatcherProvider,
      Provider<EventBus> presenterProvider,
      Provider<FareLimits> creditWalletProvider) {
    return new CreditWalletFragmentFactory(dispatcherProvider, presenterProvider, creditWalletProvider);
  }

  /** This method is used when the {@link CreditWalletFragmentFactory} injects a {@link CreditWalletFragment} class. */
  public static CreditWalletFragment newInstance() {
    return new CreditWalletFragment();
  }
}
