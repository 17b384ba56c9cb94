/*
 * Injects an existing SignInFragment with the same three values the factory sets on a new one: the
 * Android injector, the EventBus for preferences and the SignInMessage.
 */
package unnamed;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SignInFragmentMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> injector;

  private Provider<EventBus> viewModelFactory;

  private Provider<SignInMessage> messageProvider;

  public SignInFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> injector, Provider<EventBus> viewModelFactory, Provider<SignInMessage> messageProvider) {
    this.injector = injector;
    this.viewModelFactory = viewModelFactory;
    this.messageProvider = messageProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Fails with ClassCastException for any object that is not a SignInFragment.
    injectSignInFragment((SignInFragment) instance);
  }

  public void injectSignInFragment(SignInFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, viewModelFactory.get());
    setMessage(instance, messageProvider.get());
  }

  /**
   * Assigns the field directly, so a null message from the provider is stored as null.
   */
  public static void setMessage(SignInFragment instance, SignInMessage message) {
    instance.signInMessage = message;
  }
}
