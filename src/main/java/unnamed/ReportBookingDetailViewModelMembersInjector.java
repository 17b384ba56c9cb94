/*
 * Fills an already created ReportFareFilterFragment: the dagger-android injector and EventBus on
 * its base classes, then the currency code from currencyCodeProvider into the currency field.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportBookingDetailViewModelMembersInjector implements
    MembersInjector<ReportFareFilterFragment> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<EventBus> navigator;

  private Provider<String> currencyCodeProvider;

  public ReportBookingDetailViewModelMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> navigator, Provider<String> currencyCodeProvider) {
    this.androidInjector = androidInjector;
    this.navigator = navigator;
    this.currencyCodeProvider = currencyCodeProvider;
  }

  @Override
  public void injectMembers(ReportFareFilterFragment instance) {
    // Delegates to injectFields, so MembersInjector calls and direct calls follow one order.
    injectFields(instance);
  }

  public void injectFields(ReportFareFilterFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    FragmentMembersInjector.injectPreferences(instance, navigator.get());
    // The code is read from its provider on every injection and is not kept in this injector.
    injectCurrencyCode(instance, currencyCodeProvider.get());
  }

  /**
   * Plain assignment with no null check, also called by ReportBookingDetailViewModelFactory.
   */
  public static void injectCurrencyCode(ReportFareFilterFragment instance, String currencyCode) {
    instance.currency = currencyCode;
  }
}
