/*
 * Injects an existing ScheduleDetailFragment with the Android injector, the EventBus through
 * FragmentMembersInjector.injectPreferences and the trip id, taking a new value from each provider
 * on every call. ScheduleDetailState_Factory shares the static setTripId.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleDetailState_MembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<String> tripIdProvider;

  public ScheduleDetailState_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> eventBusProvider, Provider<String> tripIdProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.eventBusProvider = eventBusProvider;
    this.tripIdProvider = tripIdProvider;
  }

  @Override
  public void injectMembers(final Object target) {
    // Any target that is not a ScheduleDetailFragment fails this cast with ClassCastException
    // before any member is written.
    injectScheduleDetailState((ScheduleDetailFragment) target);
  }

  public void injectScheduleDetailState(ScheduleDetailFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, eventBusProvider.get());
    setTripId(instance, tripIdProvider.get());
  }

  public static void setTripId(ScheduleDetailFragment instance, String tripId) {
    // Stores the string as given, without checking it.
    instance.tripId = tripId;
  }
}
