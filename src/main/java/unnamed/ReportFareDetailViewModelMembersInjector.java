/*
 * Each injectFields call reads all three providers again and writes the dagger-android injector,
 * then the EventBus through FragmentMembersInjector.injectPreferences, then the currency.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for ReportFareDetailFragment. Its order matches ReportFareDetailViewModelFactory.get(), so
 * both paths give the same state.
 */
public final class ReportFareDetailViewModelMembersInjector implements
    MembersInjector<ReportFareDetailFragment> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<EventBus> navigator;

  private Provider<ReportFareDetailCurrency> currencyProvider;

  public ReportFareDetailViewModelMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> navigator, Provider<ReportFareDetailCurrency> currencyProvider) {
    this.androidInjector = androidInjector;
    this.navigator = navigator;
    this.currencyProvider = currencyProvider;
  }

  @Override
  public void injectMembers(ReportFareDetailFragment instance) {
    // MembersInjector entry point; all the steps live in injectFields.
    injectFields(instance);
  }

  public void injectFields(ReportFareDetailFragment instance) {
    // The Android injector comes first, so base-class injection precedes the fragment's own field.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    FragmentMembersInjector.injectPreferences(instance, navigator.get());
    injectCurrency(instance, currencyProvider.get());
  }

  /**
   * Stores the ReportFareDetailCurrency, as given and without a null check, in the field named
   * filter; ReportFareDetailViewModelFactory calls it too.
   */
  public static void injectCurrency(ReportFareDetailFragment instance, ReportFareDetailCurrency currency) {
    instance.filter = currency;
  }
}
