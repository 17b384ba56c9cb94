package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for ReportFragment2. Its order matches ReportFareDetailViewModelFactory.get(), so
 * both paths give the same state.
 */
public final class ReportFareDetailViewModelMembersInjector implements
    MembersInjector<ReportFragment2> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<EventBus> navigator;

  private Provider<ReportFareDetailCurrency> currencyProvider;

  @Override
  public void injectMembers(ReportFragment2 instance) {
    injectFields(instance);
  }

  public void injectFields(ReportFragment2 instance) {
    ceg.a(instance, androidInjector.get());
    FragmentMembersInjector.injectPreferences(instance, navigator.get());
    injectCurrency(instance, currencyProvider.get());
  }

  /**
   * Assigns the fragment's filter field directly.
   */
  public static void injectCurrency(ReportFragment2 instance, ReportFareDetailCurrency currency) {
    instance.filter = currency;
  }
}
