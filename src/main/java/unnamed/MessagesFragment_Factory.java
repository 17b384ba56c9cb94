/*
 * Builds a new ChatFragment on each get. createInstance creates it bare and then sets the Android
 * injector, the EventBus and the booking id from the three providers. The id setter is shared with
 * MessagesFragment_MembersInjector.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesFragment_Factory implements Factory {
  private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private final Provider<EventBus> sessionProvider;

  private final Provider<String> bookIdProvider;

  public Object get() {
    return MessagesFragment_Factory.this.createInstance();
  }

  public MessagesFragment_Factory(Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<EventBus> sessionProvider, Provider<String> bookIdProvider) {
    this.injectorProvider = injectorProvider;
    this.sessionProvider = sessionProvider;
    this.bookIdProvider = bookIdProvider;
  }

  public ChatFragment createInstance() {
    ChatFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, sessionProvider.get());
    // MessagesModule provides this id from the intent extra "bookId" of the hosting
    // MessagesActivity.
    MessagesFragment_MembersInjector.setBookId(instance, bookIdProvider.get());
    return instance;
  }

  public static MessagesFragment_Factory create(Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<EventBus> sessionProvider, Provider<String> bookIdProvider) {
    return new MessagesFragment_Factory(injectorProvider, sessionProvider, bookIdProvider);
  }

  public static ChatFragment newInstance() {
    return new ChatFragment();
  }
}
