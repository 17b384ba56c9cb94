/*
 * Injects a ShiftActivity from five Dagger providers. injectMembers casts its argument and passes
 * it to injectFields. That method sets the Android injector, the lifecycle tracker, the EventBus
 * from sessionStore and the ViewModelProvider.Factory from activityHelper, in that order. It sets
 * the ShiftScheduleFragment last, wrapped in a Lazy, so the fragment is not built until the
 * activity first calls get().
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.main.more.setting.shift.ShiftActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShiftActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> sessionStore;

  private Provider<ViewModelProvider.Factory> activityHelper;

  private Provider<ShiftScheduleFragment> shiftScheduleFragment;

  public ShiftActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> sessionStore, Provider<ViewModelProvider.Factory> activityHelper, Provider<ShiftScheduleFragment> shiftScheduleFragment) {
    this.androidInjector = androidInjector;
    this.lifecycleTracker = lifecycleTracker;
    this.sessionStore = sessionStore;
    this.activityHelper = activityHelper;
    this.shiftScheduleFragment = shiftScheduleFragment;
  }

  @Override
  public void injectMembers(Object object) {
    // A non-ShiftActivity argument fails here with ClassCastException before any field is set.
    injectFields((ShiftActivity) object);
  }

  public void injectFields(ShiftActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, sessionStore.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, activityHelper.get());
    // DoubleCheck.lazy makes the fragment on first get() and returns that instance afterwards;
    // each injectFields call makes a new Lazy.
    injectShiftScheduleFragment(instance, DoubleCheck.lazy(shiftScheduleFragment));
  }

  public static void injectShiftScheduleFragment(
      ShiftActivity instance, Lazy<ShiftScheduleFragment> shiftScheduleFragment) {
    instance.fragmentProvider = shiftScheduleFragment;
  }
}
