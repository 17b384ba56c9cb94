/*
 * Builds a PaymentCardFragment and injects it by hand in a fixed order: the Android injector, then
 * the EventBus, then the GatewaySelection model. These are the same steps
 * AddCardPresenterMembersInjector.injectPresenter performs on an existing fragment, and the last
 * one reuses its static setModel.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCardPresenterFactory implements Factory<PaymentCardFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private final Provider<EventBus> sessionProvider;
  private final Provider<GatewaySelection> modelProvider;

  public AddCardPresenterFactory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventBus> sessionProvider,
      Provider<GatewaySelection> modelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionProvider = sessionProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public PaymentCardFragment get() {
    // Each get() creates and injects a new fragment; this factory keeps no instance between calls.
    PaymentCardFragment instance = newPresenter();
    DaggerFragment_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(
        instance, sessionProvider.get());
    AddCardPresenterMembersInjector.setModel(instance, modelProvider.get());
    return instance;
  }

  public static AddCardPresenterFactory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventBus> sessionProvider,
      Provider<GatewaySelection> modelProvider) {
    return new AddCardPresenterFactory(
        androidInjectorProvider, sessionProvider, modelProvider);
  }

  public static PaymentCardFragment newPresenter() {
    return new PaymentCardFragment();
  }
}
