package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects fields into an existing fragment, in the same order as the factory's createInstance.
 */
public final class ReportSettlementFragment_MembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private Provider<EventBus> sessionProvider;

  private Provider<String> currencyProvider;

  public void injectMembers(Object instance) {
    ReportSettlementFragment_MembersInjector.this.injectFields((ReportSettlementFragment)instance);
  }

  public void injectFields(ReportSettlementFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, sessionProvider.get());
    ReportSettlementFragment_MembersInjector.setCurrency(instance, currencyProvider.get());
  }

  /**
   * Writes the currency field directly, so it must stay non-private for field injection.
   */
  public static void setCurrency(ReportSettlementFragment instance, String currency) {
    instance.currency = currency;
  }
}
