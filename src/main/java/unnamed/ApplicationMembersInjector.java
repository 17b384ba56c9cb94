package unnamed;

import com.ralvalix.driver.BaseApplication;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a BaseApplication, running dispatching injection before the lifecycle tracker is set.
 */
public final class ApplicationMembersInjector implements MembersInjector {
  private Provider<cdx<Object>> dispatchingInjector;

  private Provider< LifecycleTracker> lifecycleTracker;

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException if the instance is not a BaseApplication.
    injectFields((BaseApplication) instance);
  }

  public void injectFields(BaseApplication instance) {
    ApplicationInjector.inject(instance, dispatchingInjector.get());
    injectLifecycleTracker(instance, lifecycleTracker.get());
  }

  public static void injectLifecycleTracker(BaseApplication instance, LifecycleTracker lifecycleTracker) {
    instance.lifecycleTracker = lifecycleTracker;
  }
}
