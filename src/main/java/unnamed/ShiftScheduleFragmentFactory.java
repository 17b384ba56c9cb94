/*
 * Builds a new ShiftScheduleFragment on every get() call. provideInstance creates it through
 * newInstance, then sets its Android injector and EventBus from the two providers before returning
 * it. The static create method is a shortcut for the constructor.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShiftScheduleFragmentFactory implements Factory {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<EventBus> sessionStore;

  public ShiftScheduleFragmentFactory(Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<EventBus> sessionStore) {
    this.androidInjector = androidInjector;
    this.sessionStore = sessionStore;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public ShiftScheduleFragment provideInstance() {
    ShiftScheduleFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    FragmentMembersInjector.injectPreferences(instance, sessionStore.get());
    return instance;
  }

  public static ShiftScheduleFragmentFactory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> sessionStore) {
    return new ShiftScheduleFragmentFactory(androidInjector, sessionStore);
  }

  /**
   * Returns a fragment with nothing injected; provideInstance adds the Android injector and
   * EventBus.
   */
  public static ShiftScheduleFragment newInstance() {
    return new ShiftScheduleFragment();
  }
}
