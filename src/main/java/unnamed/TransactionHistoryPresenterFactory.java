/*
 * Builds a new TransactionHistoryFragment on each get() and injects only two members: the Android
 * injector, then the EventBus through FragmentMembersInjector.injectPreferences. Both providers
 * are queried on every call. The static newInstance returns a bare fragment with nothing injected,
 * so a caller using it must inject the members itself.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionHistoryPresenterFactory implements Factory<TransactionHistoryFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatcherProvider;

  private final Provider<EventBus> presenterProvider;

  public TransactionHistoryPresenterFactory(Provider<DispatchingAndroidInjector<Object>> dispatcherProvider,
      Provider<EventBus> presenterProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TransactionHistoryFragment get() {
    TransactionHistoryFragment instance = newInstance();
    // The Android injector is set before the EventBus, in the same order the other fragment
    // factories use.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatcherProvider.get());
    FragmentMembersInjector.injectPreferences(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Only stores the two providers; no fragment is built until get() runs.
   */
  public static TransactionHistoryPresenterFactory create(
      Provider<DispatchingAndroidInjector<Object>> dispatcherProvider,
      Provider<EventBus> presenterProvider) {
    return new TransactionHistoryPresenterFactory(dispatcherProvider, presenterProvider);
  }

  /** This method is used when the {@link TransactionHistoryPresenterFactory} injects a {@link TransactionHistoryFragment} class. */
  public static TransactionHistoryFragment newInstance() {
    return new TransactionHistoryFragment();
  }
}
