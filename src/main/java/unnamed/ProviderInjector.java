/*
 * Dagger members injector that sets a NetworkReceiver's mBus field: injectMembers calls
 * injectFields, which takes an EventBus from the provider and passes it to the static
 * injectProvider.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProviderInjector implements MembersInjector<NetworkReceiver> {
  private Provider<EventBus> provider;

  public ProviderInjector(Provider<EventBus> provider) {
    this.provider = provider;
  }

  @Override
  public void injectMembers(NetworkReceiver networkReceiver) {
    injectFields(networkReceiver);
  }

  public void injectFields(NetworkReceiver networkReceiver) {
    // Calls provider.get() on every injection, so each receiver gets whatever the provider
    // supplies at that moment.
    injectProvider(networkReceiver, this.provider.get());
  }

  public static void injectProvider(NetworkReceiver networkReceiver, EventBus bus) {
    networkReceiver.mBus = bus;
  }
}
