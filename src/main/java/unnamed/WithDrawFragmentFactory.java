/*
 * Builds a new TransferAccountFragment on each get() and injects, in order, the Android injector,
 * the EventBus through FragmentMembersInjector.injectPreferences, and a PasswordReset balance.
 * Every provider is queried on each call. The static newInstance only constructs the fragment and
 * injects nothing.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithDrawFragmentFactory implements Factory<TransferAccountFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatcherProvider;

  private final Provider<EventBus> presenterProvider;

  private final Provider<PasswordReset> balanceProvider;

  public WithDrawFragmentFactory(Provider<DispatchingAndroidInjector<Object>> dispatcherProvider,
      Provider<EventBus> presenterProvider,
      Provider<PasswordReset> balanceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.presenterProvider = presenterProvider;
    this.balanceProvider = balanceProvider;
  }

  @Override
  public TransferAccountFragment get() {
    TransferAccountFragment instance = newInstance();
    // Same order as WithDrawFragmentMembersInjector.injectFields, applied to a fragment just
    // constructed here.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatcherProvider.get());
    FragmentMembersInjector.injectPreferences(instance, presenterProvider.get());
    // Stores whatever the balance provider returns; when that provider is WithDrawBalanceFactory
    // the value is never null.
    WithDrawFragmentMembersInjector.injectBalance(instance, balanceProvider.get());
    return instance;
  }

  public static WithDrawFragmentFactory create(
      Provider<DispatchingAndroidInjector<Object>> dispatcherProvider,
      Provider<EventBus> presenterProvider,
      Provider<PasswordReset> balanceProvider) {
    return new WithDrawFragmentFactory(dispatcherProvider, presenterProvider, balanceProvider);
  }

  /** This method is used when the {@link WithDrawFragmentFactory} injects a {@link TransferAccountFragment} class. */
  public static TransferAccountFragment newInstance() {
    return new TransferAccountFragment();
  }
}
