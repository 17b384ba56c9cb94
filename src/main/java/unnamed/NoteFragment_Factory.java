/*
 * Builds a new BookImageFragment on each get. createInstance creates it bare and then sets the
 * Android injector, the EventBus and a ChatMessage argument from the three providers. The argument
 * setter is shared with NoteFragment_MembersInjector.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteFragment_Factory implements Factory {
  private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private final Provider<EventBus> sessionProvider;

  private final Provider<ChatMessage> argsProvider;

  public Object get() {
    return NoteFragment_Factory.this.createInstance();
  }

  public NoteFragment_Factory(Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<EventBus> sessionProvider, Provider<ChatMessage> argsProvider) {
    this.injectorProvider = injectorProvider;
    this.sessionProvider = sessionProvider;
    this.argsProvider = argsProvider;
  }

  public BookImageFragment createInstance() {
    BookImageFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, sessionProvider.get());
    // Unlike the other fragment factories here, the argument goes through the fragment's
    // setDetailModel method rather than a direct field write.
    NoteFragment_MembersInjector.setArgs(instance, argsProvider.get());
    return instance;
  }

  public static NoteFragment_Factory create(Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<EventBus> sessionProvider, Provider<ChatMessage> argsProvider) {
    return new NoteFragment_Factory(injectorProvider, sessionProvider, argsProvider);
  }

  public static BookImageFragment newInstance() {
    return new BookImageFragment();
  }
}
