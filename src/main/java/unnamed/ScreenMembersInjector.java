/*
 * Fills a LocationFragment's injected fields: the Android injector and preferences through the
 * shared helpers, then the destination string, each taken once from its provider per injectMembers
 * call.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenMembersInjector implements MembersInjector<LocationFragment> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private Provider<EventBus> preferencesProvider;
  private Provider<String> destinationProvider;

  public ScreenMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> preferencesProvider, Provider<String> destinationProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.destinationProvider = destinationProvider;
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    injectFields(instance);
  }

  public void injectFields(LocationFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, preferencesProvider.get());
    // Written last, after the base-class fields; setDestination assigns the public field directly
    // and is static, so it can set the value without the providers.
    setDestination(instance, destinationProvider.get());
  }

  public static void setDestination(LocationFragment instance, String destination) {
    instance.destination = destination;
  }
}
