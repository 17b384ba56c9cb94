/*
 * Builds a new ReportSettlementFragment on each get. createInstance creates it bare and then sets
 * the Android injector, the EventBus and the currency code from the three providers. The currency
 * setter is shared with ReportSettlementFragment_MembersInjector, and each call draws fresh
 * provider values.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportSettlementFragment_Factory implements Factory {
  private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private final Provider<EventBus> sessionProvider;

  private final Provider<String> currencyProvider;

  public Object get() {
    return ReportSettlementFragment_Factory.this.createInstance();
  }

  public ReportSettlementFragment_Factory(Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<EventBus> sessionProvider, Provider<String> currencyProvider) {
    this.injectorProvider = injectorProvider;
    this.sessionProvider = sessionProvider;
    this.currencyProvider = currencyProvider;
  }

  public ReportSettlementFragment createInstance() {
    ReportSettlementFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, sessionProvider.get());
    // ReportSettlementModule provides this currency from the "Currency" extra of the launching
    // ReportSettlementActivity.
    ReportSettlementFragment_MembersInjector.setCurrency(instance, currencyProvider.get());
    return instance;
  }

  public static ReportSettlementFragment_Factory create(Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<EventBus> sessionProvider, Provider<String> currencyProvider) {
    return new ReportSettlementFragment_Factory(injectorProvider, sessionProvider, currencyProvider);
  }

  public static ReportSettlementFragment newInstance() {
    return new ReportSettlementFragment();
  }
}
