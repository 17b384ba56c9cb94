/*
 * Injects an existing ReceiptDetailsFragment rather than building one: injectFields sets the
 * Android injector and EventBus on the base classes, then stores a RideBooking from
 * currencyProvider in the fragment's receipt field.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptDetailViewModelMembersInjector implements
    MembersInjector<ReceiptDetailsFragment> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<EventBus> navigator;

  private Provider<RideBooking> currencyProvider;

  public ReceiptDetailViewModelMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> navigator, Provider<RideBooking> currencyProvider) {
    this.androidInjector = androidInjector;
    this.navigator = navigator;
    this.currencyProvider = currencyProvider;
  }

  @Override
  public void injectMembers(ReceiptDetailsFragment instance) {
    // Delegates so that both entry points share one injection order.
    injectFields(instance);
  }

  public void injectFields(ReceiptDetailsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    FragmentMembersInjector.injectPreferences(instance, navigator.get());
    injectCurrency(instance, currencyProvider.get());
  }

  /**
   * Static so that ReceiptDetailViewModelFactory can reuse it; it assigns whatever it receives,
   * null included.
   */
  public static void injectCurrency(ReceiptDetailsFragment instance, RideBooking currency) {
    instance.receipt = currency;
  }
}
