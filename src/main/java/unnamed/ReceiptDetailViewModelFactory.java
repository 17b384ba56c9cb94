/*
 * Creates a ReceiptDetailsFragment per get() and injects it in the same order as
 * ReceiptDetailViewModelMembersInjector.injectFields: the dispatching Android injector, then the
 * EventBus through FragmentMembersInjector.injectPreferences, then the RideBooking into its
 * receipt field.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptDetailViewModelFactory implements Factory<ReceiptDetailsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<EventBus> navigator;

  private final Provider<RideBooking> currencyProvider;

  public ReceiptDetailViewModelFactory(Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<EventBus> navigator, Provider<RideBooking> currencyProvider) {
    this.androidInjector = androidInjector;
    this.navigator = navigator;
    this.currencyProvider = currencyProvider;
  }

  @Override
  public ReceiptDetailsFragment get() {
    ReceiptDetailsFragment instance = newInstance();
    // Base-class injection runs before the fragment's own field, following Dagger's
    // supertype-first order.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    FragmentMembersInjector.injectPreferences(instance, navigator.get());
    // Reuses the members injector's static setter, so both construction paths write the same
    // field.
    ReceiptDetailViewModelMembersInjector.injectCurrency(instance, currencyProvider.get());
    return instance;
  }

  public static ReceiptDetailViewModelFactory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> navigator,
      Provider<RideBooking> currencyProvider) {
    return new ReceiptDetailViewModelFactory(androidInjector, navigator, currencyProvider);
  }

  /**
   * Plain construction with no fields set; get() is the path that also injects.
   */
  public static ReceiptDetailsFragment newInstance() {
    return new ReceiptDetailsFragment();
  }
}
