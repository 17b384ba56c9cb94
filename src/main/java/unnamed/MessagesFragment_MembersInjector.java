/*
 * Injects the Android injector, EventBus and booking id into an existing ChatFragment.
 * injectMembers casts and forwards to injectFields, which draws one value from each provider per
 * call. setBookId is static so the factory can reuse it.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesFragment_MembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private Provider<EventBus> sessionProvider;

  private Provider<String> bookIdProvider;

  public MessagesFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<EventBus> sessionProvider, Provider<String> bookIdProvider) {
    this.injectorProvider = injectorProvider;
    this.sessionProvider = sessionProvider;
    this.bookIdProvider = bookIdProvider;
  }

  public void injectMembers(Object instance) {
    MessagesFragment_MembersInjector.this.injectFields((ChatFragment)instance);
  }

  public void injectFields(ChatFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, sessionProvider.get());
    MessagesFragment_MembersInjector.setBookId(instance, bookIdProvider.get());
  }

  public static void setBookId(ChatFragment instance, String bookId) {
    // A direct field write, so ChatFragment.bookId must remain visible within this package.
    instance.bookId = bookId;
  }
}
