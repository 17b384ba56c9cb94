/*
 * Builds a new TermFragment per get() and injects the Android injector and the EventBus used by
 * injectPreferences. Unlike the sign-in and third-party factories, it sets no screen-specific
 * field.
 */
package unnamed;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermFragmentFactory implements Factory<TermFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> injector;

  private final Provider<EventBus> viewModelFactory;

  public TermFragmentFactory(Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<EventBus> viewModelFactory) {
    this.injector = injector;
    this.viewModelFactory = viewModelFactory;
  }

  @Override
  public TermFragment get() {
    TermFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injector.get());
    // Providers are asked anew on every call, so each fragment gets whatever instance the
    // provider's scope yields.
    FragmentMembersInjector.injectPreferences(instance, viewModelFactory.get());
    return instance;
  }

  public static TermFragmentFactory create(Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<EventBus> viewModelFactory) {
    return new TermFragmentFactory(injector, viewModelFactory);
  }

  /**
   * Returns a fragment with no fields injected.
   */
  public static TermFragment newInstance() {
    return new TermFragment();
  }
}
