package unnamed;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutFragment_Factory implements Factory {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AppPreferences> loggerProvider;

  public AboutFragment_Factory(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppPreferences> loggerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public AboutFragment provide() {
    AboutFragment instance = newFragment();
    // Fields are filled after construction, since the constructor takes no arguments.
    FragmentInjector.injectFields(instance, androidInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, loggerProvider.get());
    return instance;
  }

  public static AboutFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppPreferences> loggerProvider) {
    return new AboutFragment_Factory(androidInjectorProvider, loggerProvider);
  }

  public static AboutFragment newFragment() {
    return new AboutFragment();
  }
}
