/*
 * Complements ReportFareDetailViewModelMembersInjector: this path constructs the fragment itself
 * while the members injector fills one created elsewhere, and both end with the
 * ReportFareDetailCurrency in the fragment's filter field.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ReportFareDetailFragment per get() call. It injects the dispatching injector, the EventBus
 * and a ReportFareDetailCurrency, in the same order as the members injector.
 */
public final class ReportFareDetailViewModelFactory implements Factory<ReportFareDetailFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<EventBus> navigator;

  /**
   * Source of the value written to the filter field, asked once for each fragment built.
   */
  private final Provider<ReportFareDetailCurrency> currencyProvider;

  public ReportFareDetailViewModelFactory(Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<EventBus> navigator, Provider<ReportFareDetailCurrency> currencyProvider) {
    this.androidInjector = androidInjector;
    this.navigator = navigator;
    this.currencyProvider = currencyProvider;
  }

  @Override
  public ReportFareDetailFragment get() {
    ReportFareDetailFragment instance = newInstance();
    // The base-class fields come first, and the fragment's own filter field is set last.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    FragmentMembersInjector.injectPreferences(instance, navigator.get());
    // Goes through the members injector's static setter, so any change to which field holds the
    // currency is made in one place.
    ReportFareDetailViewModelMembersInjector.injectCurrency(instance, currencyProvider.get());
    return instance;
  }

  public static ReportFareDetailViewModelFactory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> navigator,
      Provider<ReportFareDetailCurrency> currencyProvider) {
    return new ReportFareDetailViewModelFactory(androidInjector, navigator, currencyProvider);
  }

  public static ReportFareDetailFragment newInstance() {
    return new ReportFareDetailFragment();
  }
}
