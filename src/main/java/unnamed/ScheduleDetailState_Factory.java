/*
 * Creates a new ScheduleDetailFragment on each get() and fills it in place: Android injector
 * first, then the EventBus through FragmentMembersInjector.injectPreferences, then the trip id via
 * ScheduleDetailState_MembersInjector.setTripId. Construction and later re-injection therefore
 * write the trip id field the same way.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleDetailState_Factory implements Factory {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<String> tripIdProvider;

  /**
   * Only stores the providers; each one is queried later, once per created fragment.
   */
  public ScheduleDetailState_Factory(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EventBus> eventBusProvider, Provider<String> tripIdProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.eventBusProvider = eventBusProvider;
    this.tripIdProvider = tripIdProvider;
  }

  @Override
  public Object get() {
    return createScheduleDetailState();
  }

  public ScheduleDetailFragment createScheduleDetailState() {
    ScheduleDetailFragment instance = newScheduleDetailState();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, eventBusProvider.get());
    // Assigned last. If the provider throws, the partly filled fragment is dropped and the
    // exception reaches the caller.
    ScheduleDetailState_MembersInjector.setTripId(instance, tripIdProvider.get());
    return instance;
  }

  public static ScheduleDetailState_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> eventBusProvider,
      Provider<String> tripIdProvider) {
    return new ScheduleDetailState_Factory(androidInjectorProvider, eventBusProvider, tripIdProvider);
  }

  public static ScheduleDetailFragment newScheduleDetailState() {
    return new ScheduleDetailFragment();
  }
}
