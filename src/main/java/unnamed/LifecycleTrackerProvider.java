/*
 * Dagger factory that builds a fresh LifecycleTracker on each get call. getInstance returns one
 * shared factory, created through the nested holder class when it is first used.
 */
package unnamed;

import com.mivitra.lib.library.LifecycleTracker;

import dagger.internal.Factory;

public final class LifecycleTrackerProvider implements Factory<LifecycleTracker> {
  @Override
  public LifecycleTracker get() {
    return createTracker();
  }

  public LifecycleTracker createTracker() {
    return newTracker();
  }

  public static LifecycleTrackerProvider getInstance() {
    return Holder.INSTANCE;
  }

  /**
   * Both get and createTracker end here, so every call constructs a new tracker.
   */
  public static LifecycleTracker newTracker() {

    return new LifecycleTracker();
  }

  static final class Holder {
    private static final LifecycleTrackerProvider INSTANCE = new LifecycleTrackerProvider();

    private Holder() {}
  }
}
