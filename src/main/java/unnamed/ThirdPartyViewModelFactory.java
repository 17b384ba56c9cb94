/*
 * Creates a new ThirdPartyViewModel on every get() and sets the DriverApi from its provider
 * through injectSessionStore before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdPartyViewModelFactory implements Factory<ThirdPartyViewModel> {
  private final Provider<DriverApi> provider;

  public ThirdPartyViewModelFactory(Provider<DriverApi> provider) {
    this.provider = provider;
  }

  @Override
  public ThirdPartyViewModel get() {
    ThirdPartyViewModel instance = newInstance();
    // The provider is asked once per view model, so each instance receives whatever instance the
    // provider's scope yields.
    ContextMembersInjector.injectSessionStore(instance, provider.get());
    return instance;
  }

  public static ThirdPartyViewModelFactory create(Provider<DriverApi> provider) {
    return new ThirdPartyViewModelFactory(provider);
  }

  public static ThirdPartyViewModel newInstance() {
    return new ThirdPartyViewModel();
  }
}
