/*
 * Creates AboutFragment instances for Dagger and injects their members right away. Each get() call
 * builds a new fragment through the no-arg constructor. It then sets the Android injector and the
 * EventBus-typed member, taking a fresh value from each provider.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutFragment_Factory implements Factory {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<EventBus> loggerProvider;

  public AboutFragment_Factory(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventBus> loggerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public AboutFragment provide() {
    AboutFragment instance = newFragment();
    // Members are set in class-hierarchy order, with the base fragment's injector first.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, loggerProvider.get());
    return instance;
  }

  public static AboutFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventBus> loggerProvider) {
    return new AboutFragment_Factory(androidInjectorProvider, loggerProvider);
  }

  // Static, so the bare fragment can be built without any providers; nothing is injected here.
  public static AboutFragment newFragment() {
    return new AboutFragment();
  }
}
