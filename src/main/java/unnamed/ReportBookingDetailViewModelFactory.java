/*
 * Builds a ReportFareFilterFragment per get(), injecting the dispatching Android injector, then
 * the EventBus via FragmentMembersInjector, then the currency code string into the fragment's
 * currency field, which is the same sequence
 * ReportBookingDetailViewModelMembersInjector.injectFields uses.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportBookingDetailViewModelFactory implements Factory<ReportFareFilterFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<EventBus> navigator;

  /**
   * Provider of the currency code, queried once for each fragment built.
   */
  private final Provider<String> currencyCodeProvider;

  public ReportBookingDetailViewModelFactory(
      Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> navigator,
      Provider<String> currencyCodeProvider) {
    this.androidInjector = androidInjector;
    this.navigator = navigator;
    this.currencyCodeProvider = currencyCodeProvider;
  }

  @Override
  public ReportFareFilterFragment get() {
    ReportFareFilterFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    FragmentMembersInjector.injectPreferences(instance, navigator.get());
    // Calls the members injector's static setter, so the field written is the same on both
    // construction paths.
    ReportBookingDetailViewModelMembersInjector.injectCurrencyCode(instance, currencyCodeProvider.get());
    return instance;
  }

  public static ReportBookingDetailViewModelFactory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> navigator,
      Provider<String> currencyCodeProvider) {
    return new ReportBookingDetailViewModelFactory(androidInjector, navigator, currencyCodeProvider);
  }

  public static ReportFareFilterFragment newInstance() {
    // Only constructs; the currency field stays unset unless get() or the members injector fills
    // it.
    return new ReportFareFilterFragment();
  }
}
