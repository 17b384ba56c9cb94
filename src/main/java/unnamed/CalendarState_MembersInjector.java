/*
 * Injects an existing DatePickerFragment with the Android injector, the EventBus through
 * FragmentMembersInjector.injectPreferences, the departure map and the selected date, taking a
 * fresh value from each provider on every call. CalendarState_Factory also calls the static
 * setters, so a new fragment and a re-injected one have their fields written by the same code.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.Date;
import java.util.HashMap;

import javax.inject.Provider;

public final class CalendarState_MembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<HashMap<?, ?>> departureProvider;

  private Provider<Date> selectedDateProvider;

  public CalendarState_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> eventBusProvider, Provider<HashMap<?, ?>> departureProvider, Provider<Date> selectedDateProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.eventBusProvider = eventBusProvider;
    this.departureProvider = departureProvider;
    this.selectedDateProvider = selectedDateProvider;
  }

  @Override
  public void injectMembers(final Object target) {
    // Any target that is not a DatePickerFragment raises ClassCastException here, before any field
    // is written.
    injectCalendarState((DatePickerFragment) target);
  }

  public void injectCalendarState(DatePickerFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, eventBusProvider.get());
    setDeparture(instance, departureProvider.get());
    setSelectedDate(instance, selectedDateProvider.get());
  }

  public static void setDeparture(DatePickerFragment instance, HashMap<?, ?> departure) {
    // Writes the reference as given, null included; the map is not copied.
    instance.departure = departure;
  }

  public static void setSelectedDate(DatePickerFragment instance, Date selectedDate) {
    instance.selectedDate = selectedDate;
  }
}
