/*
 * Injects the Android injector, EventBus and currency String into an existing
 * ReportSettlementFragment. injectMembers casts and forwards to injectFields, which pulls one
 * value from each provider per call. setCurrency is static so the factory can reuse it.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportSettlementFragment_MembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private Provider<EventBus> sessionProvider;

  private Provider<String> currencyProvider;

  public ReportSettlementFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<EventBus> sessionProvider, Provider<String> currencyProvider) {
    this.injectorProvider = injectorProvider;
    this.sessionProvider = sessionProvider;
    this.currencyProvider = currencyProvider;
  }

  public void injectMembers(Object instance) {
    ReportSettlementFragment_MembersInjector.this.injectFields((ReportSettlementFragment)instance);
  }

  public void injectFields(ReportSettlementFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, sessionProvider.get());
    ReportSettlementFragment_MembersInjector.setCurrency(instance, currencyProvider.get());
  }

  public static void setCurrency(ReportSettlementFragment instance, String currency) {
    // Overwrites the field's empty default, and onViewCreated reads the value, so injection must
    // happen before the view is created.
    instance.currency = currency;
  }
}
