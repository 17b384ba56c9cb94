/*
 * Dagger factory that builds a new EventBus on each get call. getInstance shares one factory
 * through a holder class that is loaded on first use.
 */
package unnamed;

import dagger.internal.Factory;

public final class EventBusProvider implements Factory<EventBus> {
  @Override
  public EventBus get() {
    return createBus();
  }

  public EventBus createBus() {
    return newBus();
  }

  public static EventBusProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static EventBus newBus() {

    return new EventBus();
  }

  static final class Holder {
    private static final EventBusProvider INSTANCE = new EventBusProvider();

    private Holder() {}
  }
}
