/*
 * Builds a fully injected SignInFragment on each get(). It creates a fresh instance through
 * newInstance, then sets the Android injector, the EventBus used by injectPreferences and the
 * SignInMessage, each drawn anew from its provider. The static newInstance returns a bare fragment
 * with none of these fields set.
 */
package unnamed;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInFragmentFactory implements Factory<SignInFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> injector;

  private final Provider<EventBus> viewModelFactory;

  private final Provider<SignInMessage> messageProvider;

  public SignInFragmentFactory(Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<EventBus> viewModelFactory, Provider<SignInMessage> messageProvider) {
    this.injector = injector;
    this.viewModelFactory = viewModelFactory;
    this.messageProvider = messageProvider;
  }

  @Override
  public SignInFragment get() {
    SignInFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, viewModelFactory.get());
    // Uses the members injector's static setter, so the message lands in the same signInMessage
    // field whichever path fills it.
    SignInFragmentMembersInjector.setMessage(instance, messageProvider.get());
    return instance;
  }

  public static SignInFragmentFactory create(Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<EventBus> viewModelFactory, Provider<SignInMessage> messageProvider) {
    return new SignInFragmentFactory(injector, viewModelFactory, messageProvider);
  }

  public static SignInFragment newInstance() {
    return new SignInFragment();
  }
}
