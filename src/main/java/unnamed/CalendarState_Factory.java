/*
 * Builds a new DatePickerFragment on every get() and fills its members in place, in the same order
 * that CalendarState_MembersInjector uses: Android injector, then EventBus through
 * FragmentMembersInjector.injectPreferences, then departure and selected date. The last two are
 * written with that injector's static setters, so both paths store the fields the same way.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import java.util.Date;
import java.util.HashMap;

import javax.inject.Provider;

public final class CalendarState_Factory implements Factory {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<HashMap<?, ?>> departureProvider;

  private final Provider<Date> selectedDateProvider;

  /**
   * Stores the four providers. None is queried until createCalendarState runs, so an unavailable
   * dependency fails at creation time and not here.
   */
  public CalendarState_Factory(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventBus> eventBusProvider, Provider<HashMap<?, ?>> departureProvider,
      Provider<Date> selectedDateProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.eventBusProvider = eventBusProvider;
    this.departureProvider = departureProvider;
    this.selectedDateProvider = selectedDateProvider;
  }

  @Override
  public Object get() {
    return createCalendarState();
  }

  public DatePickerFragment createCalendarState() {
    DatePickerFragment instance = newCalendarState();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, eventBusProvider.get());
    // Departure and selected date may be null. The CalendarModule providers return null when the
    // intent extra is missing or has another type, and nothing here checks for it.
    CalendarState_MembersInjector.setDeparture(instance, departureProvider.get());
    CalendarState_MembersInjector.setSelectedDate(instance, selectedDateProvider.get());
    return instance;
  }

  public static CalendarState_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> eventBusProvider,
      Provider<HashMap<?, ?>> departureProvider, Provider<Date> selectedDateProvider) {
    // Only wraps the constructor; the providers are neither checked nor called.
    return new CalendarState_Factory(androidInjectorProvider, eventBusProvider, departureProvider, selectedDateProvider);
  }

  public static DatePickerFragment newCalendarState() {
    // Plain constructor call. The fragment has no injected fields set until createCalendarState
    // fills them.
    return new DatePickerFragment();
  }
}
