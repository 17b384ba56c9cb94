/*
 * Injects the Android injector, EventBus and ChatMessage argument into an existing
 * BookImageFragment. injectMembers casts and forwards to injectFields, which pulls one value per
 * provider on each call.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteFragment_MembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private Provider<EventBus> sessionProvider;

  private Provider<ChatMessage> argsProvider;

  public NoteFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<EventBus> sessionProvider, Provider<ChatMessage> argsProvider) {
    this.injectorProvider = injectorProvider;
    this.sessionProvider = sessionProvider;
    this.argsProvider = argsProvider;
  }

  public void injectMembers(Object instance) {
    NoteFragment_MembersInjector.this.injectFields((BookImageFragment)instance);
  }

  public void injectFields(BookImageFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, sessionProvider.get());
    NoteFragment_MembersInjector.setArgs(instance, argsProvider.get());
  }

  public static void setArgs(BookImageFragment instance, ChatMessage args) {
    // Goes through setDetailModel, so any logic in that setter runs during injection.
    instance.setDetailModel(args);
  }
}
