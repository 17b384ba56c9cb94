/*
 * Creates a ChangePasswordFragment and injects only its Android injector and EventBus, in that
 * order; each get() returns a new, separately injected fragment.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordFragmentFactory implements Factory<ChangePasswordFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private final Provider<EventBus> sessionProvider;

  public ChangePasswordFragmentFactory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventBus> sessionProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ChangePasswordFragment get() {
    // newFragment runs the @Inject constructor, which sets the layout id before any field is
    // injected.
    ChangePasswordFragment instance = newFragment();
    DaggerFragment_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(
        instance, sessionProvider.get());
    return instance;
  }

  public static ChangePasswordFragmentFactory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventBus> sessionProvider) {
    return new ChangePasswordFragmentFactory(androidInjectorProvider, sessionProvider);
  }

  public static ChangePasswordFragment newFragment() {
    return new ChangePasswordFragment();
  }
}
