package unnamed;

import com.ralvalix.driver.ui.main.more.about.AboutActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutActivity_MembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private Provider<AboutFragment> fragmentProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<AppPreferences> loggerProvider;

  private Provider<ViewModels.ViewModelFactory> viewModelFactoryProvider;

  @Override
  public void injectMembers(Object instance) {
    injectFields((AboutActivity) instance);
  }

  public void injectFields(AboutActivity instance) {
    ActivityInjector.injectFields(instance, androidInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, loggerProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy defers creating the fragment until the first get(), then returns that same
    // instance on later calls.
    setFragmentLazy(instance, DoubleCheck.lazy(fragmentProvider));
  }

  public static void setFragmentLazy(AboutActivity instance, Lazy<AboutFragment> fragmentLazy) {
    instance.fragmentLazy = fragmentLazy;
  }
}
