/*
 * Fills the members of an existing ScheduleDetailActivity in a fixed order: Android injector, then
 * lifecycle tracker, EventBus and view model factory through AppActivityMembersInjector, then a
 * lazy ScheduleDetailFragment handle. It follows the same sequence as the calendar activity
 * injector, with the fragment type swapped.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.schedule_detail.ScheduleDetailActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleDetailActivity_MembersInjector implements MembersInjector {
  /**
   * Not called during injection. It is only handed to DoubleCheck.lazy, so its get() runs when the
   * activity first resolves fragmentProvider.
   */
  private Provider<ScheduleDetailFragment> stateProvider;

  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ScheduleDetailActivity_MembersInjector(Provider<ScheduleDetailFragment> stateProvider, Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> eventBusProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.stateProvider = stateProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.eventBusProvider = eventBusProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(final Object target) {
    // A target of any other type fails the cast with ClassCastException before any member is set.
    injectScheduleDetailActivity((ScheduleDetailActivity) target);
  }

  public void injectScheduleDetailActivity(ScheduleDetailActivity instance) {
    // Set first. The remaining members are assigned through AppActivityMembersInjector, each from
    // its own provider get() on this call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, eventBusProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The ScheduleDetailFragment is not built here. DoubleCheck.lazy creates it on the first get()
    // and returns the same instance afterwards.
    injectLazyState(instance, DoubleCheck.lazy(stateProvider));
  }

  public static void injectLazyState(ScheduleDetailActivity instance, Lazy<ScheduleDetailFragment> state) {
    // Assigns the Lazy itself, not a fragment; holding it costs nothing until get() is called.
    instance.fragmentProvider = state;
  }
}
