/*
 * Fills a DispatchActivity's injected fields from five providers kept since construction.
 * injectMembers hands off to injectFields, which sets the Android injector, then the lifecycle
 * tracker, the EventBus-typed preferences and the view-model factory through
 * AppActivityMembersInjector. Last, it stores a lazy OfferFragment handle.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.dipatching.DispatchActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class DispatchActivityMembersInjector implements MembersInjector<DispatchActivity> {

  private Provider<DispatchingAndroidInjector<Object>> injector;

  private Provider<EventBus> preferences;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<OfferFragment> presenterProvider;

  public DispatchActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> injector, Provider<EventBus> preferences, Provider<LifecycleTracker> lifecycleTracker, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<OfferFragment> presenterProvider) {
    this.injector = injector;
    this.preferences = preferences;
    this.lifecycleTracker = lifecycleTracker;
    this.viewModelFactory = viewModelFactory;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DispatchActivity instance) {
    injectFields(instance);
  }

  public void injectFields(DispatchActivity instance) {
    // Each provider is queried once per injection, so a second injectMembers call on the same
    // activity overwrites every field with fresh results.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, injector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, preferences.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    // DoubleCheck.lazy defers building the OfferFragment until the activity first calls get on the
    // handle. Later calls through that handle return the same instance.
    setPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  /**
   * Static, so other code can set the field without an injector instance. The dispatchFragment
   * field must be reachable from this package for the assignment to compile.
   */
  public static void setPresenter(DispatchActivity instance, Lazy<OfferFragment> presenter) {
    instance.dispatchFragment = presenter;
  }
}
