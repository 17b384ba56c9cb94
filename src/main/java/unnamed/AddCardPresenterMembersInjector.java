/*
 * Injects an existing PaymentCardFragment with its Android injector, EventBus and
 * GatewaySelection, in that order. The static setModel writes the settings field and is also
 * called by AddCardPresenterFactory, so both creation paths fill the field the same way.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCardPresenterMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private Provider<EventBus> sessionProvider;
  private Provider<GatewaySelection> modelProvider;

  public AddCardPresenterMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> sessionProvider, Provider<GatewaySelection> modelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionProvider = sessionProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not a PaymentCardFragment fails the cast with ClassCastException.
    injectPresenter((PaymentCardFragment) instance);
  }

  public void injectPresenter(PaymentCardFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(
        instance, sessionProvider.get());
    setModel(instance, modelProvider.get());
  }

  public static void setModel(PaymentCardFragment instance, GatewaySelection model) {
    instance.settings = model;
  }
}
