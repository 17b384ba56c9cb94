/*
 * Fills an AppFragment's android injector and bus field from two providers. injectMembers casts
 * the object and calls injectFields, which gets each provider once. The android injector is
 * written through the library's DaggerFragment helper, and the EventBus through injectPreferences.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector<T extends AppViewModel> implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;

  private Provider< EventBus> preferences;

  public FragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<EventBus> preferences) {
    this.dispatchingInjector = dispatchingInjector;
    this.preferences = preferences;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException if the object is not an AppFragment.
    injectFields((AppFragment) instance);
  }

  public void injectFields(AppFragment<T> instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingInjector.get());
    injectPreferences(instance, preferences.get());
  }

  /**
   * The prefs argument is stored in the fragment's bus field.
   */
  public static <T extends AppViewModel> void injectPreferences(AppFragment<T> instance, EventBus prefs) {
    instance.bus = prefs;
  }
}
