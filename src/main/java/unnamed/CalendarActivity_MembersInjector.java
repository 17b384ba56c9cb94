/*
 * Fills the injectable members of an existing CalendarActivity. injectCalendarActivity sets the
 * Android injector first, then the lifecycle tracker, EventBus and view model factory through
 * AppActivityMembersInjector, and last a lazy handle to a DatePickerFragment. Each provider except
 * the fragment one is queried once per injection call.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.schedule.calendar.CalendarActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarActivity_MembersInjector implements MembersInjector {
  /**
   * Source of the DatePickerFragment. It is wrapped in a Lazy and is not called during injection.
   */
  private Provider<DatePickerFragment> stateProvider;

  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CalendarActivity_MembersInjector(Provider<DatePickerFragment> stateProvider, Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> eventBusProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.stateProvider = stateProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.eventBusProvider = eventBusProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Accepts Object because the MembersInjector contract requires it; any target other than a
   * CalendarActivity fails the cast with ClassCastException.
   */
  @Override
  public void injectMembers(final Object target) {
    injectCalendarActivity((CalendarActivity) target);
  }

  public void injectCalendarActivity(CalendarActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, eventBusProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy wraps the provider so that the fragment is created on the first get() and
    // the same instance is returned afterwards.
    injectLazyState(instance, DoubleCheck.lazy(stateProvider));
  }

  /**
   * Stores the Lazy in fragmentProvider without calling get(), so no fragment exists until the
   * activity first asks for it.
   */
  public static void injectLazyState(CalendarActivity instance, Lazy<DatePickerFragment> state) {
    instance.fragmentProvider = state;
  }
}
