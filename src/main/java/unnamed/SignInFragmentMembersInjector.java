package unnamed;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects an already constructed SignInFragment, doing what SignInFragmentFactory.get() does after
 * construction.
 */
public final class SignInFragmentMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> injector;

  private Provider<AppPreferences> viewModelFactory;

  private Provider<SignInMessage> messageProvider;

  @Override
  public void injectMembers(Object instance) {
    injectSignInFragment((SignInFragment) instance);
  }

  public void injectSignInFragment(SignInFragment instance) {
    FragmentInjector.injectFields(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, viewModelFactory.get());
    setMessage(instance, messageProvider.get());
  }

  /**
   * Static, so the factory can reuse it without an injector instance.
   */
  public static void setMessage(SignInFragment instance, SignInMessage message) {
    instance.message = message;
  }
}
