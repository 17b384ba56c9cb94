/*
 * Fills the fields of an AboutActivity from the five providers given to the constructor.
 * injectMembers casts its argument and hands it to injectFields. injectFields takes one value from
 * each of four providers and passes it to a static injector helper. It then wraps the fragment
 * provider in a memoizing Lazy, so the AboutFragment is built only when the activity first asks
 * for it. The providers are stored once and read again on every injection.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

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

  private Provider<EventBus> loggerProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AboutActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<AboutFragment> fragmentProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> loggerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fragmentProvider = fragmentProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.loggerProvider = loggerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not an AboutActivity fails here with a ClassCastException.
    injectFields((AboutActivity) instance);
  }

  public void injectFields(AboutActivity instance) {
    // Members are set in class-hierarchy order: the base activity's injector first, then the
    // shared activity members, then the field declared on AboutActivity itself.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, loggerProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy calls fragmentProvider.get() at most once, on the first Lazy.get(), and
    // returns that same fragment on later calls.
    setFragmentLazy(instance, DoubleCheck.lazy(fragmentProvider));
  }

  public static void setFragmentLazy(AboutActivity instance, Lazy<AboutFragment> fragmentLazy) {
    instance.fragmentProvider = fragmentLazy;
  }
}
