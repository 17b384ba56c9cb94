/*
 * Fills a BaseApplication's androidInjector and lifecycleTracker from two providers. injectMembers
 * casts the object and hands it to injectFields, which reads each provider once and assigns the
 * value through a static setter. The static setters write the fields directly and can be called
 * without a provider.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;

import com.ralvalix.driver.BaseApplication;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;

  private Provider< LifecycleTracker> lifecycleTracker;

  public ApplicationMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<LifecycleTracker> lifecycleTracker) {
    this.dispatchingInjector = dispatchingInjector;
    this.lifecycleTracker = lifecycleTracker;
  }

  @Override
  public void injectMembers(Object instance) {
    // A non-BaseApplication object makes this cast throw ClassCastException.
    injectFields((BaseApplication) instance);
  }

  public void injectFields(BaseApplication instance) {
    // androidInjector is assigned before lifecycleTracker, so a failure in the second get() leaves
    // only the first field set.
    injectAndroidInjector(instance, dispatchingInjector.get());
    injectLifecycleTracker(instance, lifecycleTracker.get());
  }

  public static void injectAndroidInjector(BaseApplication instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectLifecycleTracker(BaseApplication instance, LifecycleTracker lifecycleTracker) {
    instance.lifecycleTracker = lifecycleTracker;
  }
}
