/*
 * Creates a new DriverViewModel on each get and then sets its session store from the DriverApi
 * provider; no instance is reused, so callers that need one shared view model must hold it
 * themselves.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TypedInjectingFactory implements Factory<DriverViewModel> {
  private final Provider<DriverApi> providerProvider;

  public TypedInjectingFactory(Provider<DriverApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public DriverViewModel get() {
    return provide();
  }

  public DriverViewModel provide() {
    DriverViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, providerProvider.get());
    return instance;
  }

  public static TypedInjectingFactory create(Provider<DriverApi> providerProvider) {
    return new TypedInjectingFactory(providerProvider);
  }

  public static DriverViewModel newInstance() {
    return new DriverViewModel();
  }
}
