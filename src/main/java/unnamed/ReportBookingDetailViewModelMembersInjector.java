package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for ReportFareFilterFragment. Its order matches
 * ReportBookingDetailViewModelFactory.get(), so both paths produce the same state.
 */
public final class ReportBookingDetailViewModelMembersInjector implements
    MembersInjector<ReportFareFilterFragment> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<EventBus> navigator;

  private Provider<String> currencyCodeProvider;

  @Override
  public void injectMembers(ReportFareFilterFragment instance) {
    injectFields(instance);
  }

  public void injectFields(ReportFareFilterFragment instance) {
    ceg.a(instance, androidInjector.get());
    FragmentMembersInjector.injectPreferences(instance, navigator.get());
    injectCurrencyCode(instance, currencyCodeProvider.get());
  }

  /**
   * Assigns the fragment's currency field directly.
   */
  public static void injectCurrencyCode(ReportFareFilterFragment instance, String currencyCode) {
    instance.currency = currencyCode;
  }
}
