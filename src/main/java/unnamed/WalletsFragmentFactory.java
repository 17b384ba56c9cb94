/*
 * Creates a new WalletsFragment, sets its members and returns it. The order is the Android
 * injector, then the EventBus through the shared fragment helper, then the wallet balance model.
 * The model goes through WalletsFragmentMembersInjector.setModel, so building here and member
 * injection fill the same field.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletsFragmentFactory implements Factory {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  private final Provider<EventBus> preferencesProvider;

  private final Provider<PasswordReset> walletResponseProvider;

  public WalletsFragmentFactory(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<EventBus> preferencesProvider, Provider<PasswordReset> walletResponseProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.walletResponseProvider = walletResponseProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public WalletsFragment provide() {
    WalletsFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, preferencesProvider.get());
    // The provider's value is stored as is; onViewCreated renders it only if it is non-null.
    WalletsFragmentMembersInjector.setModel(instance, walletResponseProvider.get());
    return instance;
  }

  public static WalletsFragmentFactory create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<EventBus> preferencesProvider, Provider<PasswordReset> walletResponseProvider) {
    return new WalletsFragmentFactory(dispatchingInjectorProvider, preferencesProvider, walletResponseProvider);
  }

  public static WalletsFragment newInstance() {
    return new WalletsFragment();
  }
}
