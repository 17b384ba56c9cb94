/*
 * Creates a new SignInViewModel on every get() and hands it the DriverApi from its provider
 * through injectSessionStore before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModelFactory implements Factory<SignInViewModel> {
  private final Provider<DriverApi> provider;

  public SignInViewModelFactory(Provider<DriverApi> provider) {
    this.provider = provider;
  }

  @Override
  public SignInViewModel get() {
    SignInViewModel instance = newInstance();
    // The view model is returned only after this call, so callers never receive one without its
    // DriverApi.
    ContextMembersInjector.injectSessionStore(instance, provider.get());
    return instance;
  }

  public static SignInViewModelFactory create(Provider<DriverApi> provider) {
    return new SignInViewModelFactory(provider);
  }

  public static SignInViewModel newInstance() {
    return new SignInViewModel();
  }
}
