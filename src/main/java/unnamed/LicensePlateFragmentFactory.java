/*
 * Builds a new LicensePlateFragment on every get() call and injects it before returning it.
 * provideInstance creates the fragment through newInstance, then sets its Android injector and its
 * EventBus from the two providers. The static create method only wraps the constructor.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicensePlateFragmentFactory implements Factory {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<EventBus> sessionStore;

  public LicensePlateFragmentFactory(Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<EventBus> sessionStore) {
    this.androidInjector = androidInjector;
    this.sessionStore = sessionStore;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public LicensePlateFragment provideInstance() {
    LicensePlateFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    FragmentMembersInjector.injectPreferences(instance, sessionStore.get());
    return instance;
  }

  public static LicensePlateFragmentFactory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> sessionStore) {
    return new LicensePlateFragmentFactory(androidInjector, sessionStore);
  }

  /**
   * Returns a bare fragment with nothing injected; callers that need a working fragment go through
   * provideInstance.
   */
  public static LicensePlateFragment newInstance() {
    return new LicensePlateFragment();
  }
}
