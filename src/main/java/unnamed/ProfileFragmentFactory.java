/*
 * Builds a new EditProfileFragment on every get() call. provideInstance creates it through
 * newInstance, then injects the Android injector and the EventBus from the two providers before
 * returning it. The static create method only calls the constructor.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileFragmentFactory implements Factory {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<EventBus> sessionStore;

  public ProfileFragmentFactory(Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<EventBus> sessionStore) {
    this.androidInjector = androidInjector;
    this.sessionStore = sessionStore;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public EditProfileFragment provideInstance() {
    EditProfileFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    FragmentMembersInjector.injectPreferences(instance, sessionStore.get());
    return instance;
  }

  public static ProfileFragmentFactory create(Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<EventBus> sessionStore) {
    return new ProfileFragmentFactory(androidInjector, sessionStore);
  }

  /**
   * Returns an uninjected fragment; use provideInstance for one with its fields set.
   */
  public static EditProfileFragment newInstance() {
    return new EditProfileFragment();
  }
}
