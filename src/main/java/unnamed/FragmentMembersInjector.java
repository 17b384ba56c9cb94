package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an AppFragment, dispatching injection first.
 */
public final class FragmentMembersInjector<T extends AppViewModel> implements MembersInjector {
  private Provider<cdx<Object>> dispatchingInjector;

  private Provider< byi> preferences;

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException if the instance is not an AppFragment.
    injectFields((AppFragment) instance);
  }

  public void injectFields(AppFragment<T> instance) {
    FragmentInjector.inject(instance, dispatchingInjector.get());
    injectPreferences(instance, preferences.get());
  }

  public static <T extends AppViewModel> void injectPreferences(AppFragment<T> instance, byi prefs) {
    // Stores the value in the fragment's bus field.
    instance.bus = prefs;
  }
}
