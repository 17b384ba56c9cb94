package unnamed;

import com.ralvalix.driver.ui.main.more.setting.shift.ShiftActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a ShiftActivity in a fixed order: the activity injector first, then the shared app
 * fields, then the lazy fragment.
 */
public final class ShiftActivityMembersInjector implements MembersInjector {
  private Provider<AndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> sessionStore;

  private Provider<ViewModelAccess.ViewModelFactory> activityHelper;

  private Provider<ShiftScheduleFragment> shiftScheduleFragment;

  @Override
  public void injectMembers(Object object) {
    // Any argument that is not a ShiftActivity fails here with ClassCastException.
    injectFields((ShiftActivity) object);
  }

  public void injectFields(ShiftActivity instance) {
    ActivityInjector.injectActivity(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, sessionStore.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, activityHelper.get());
    // Wrapped in Lazy, so the ShiftScheduleFragment is built on the first get() and not during
    // injection.
    injectShiftScheduleFragment(instance, LazyProviders.lazy(shiftScheduleFragment));
  }

  public static void injectShiftScheduleFragment(
      ShiftActivity instance, Lazy<ShiftScheduleFragment> shiftScheduleFragment) {
    instance.fragmentProvider = shiftScheduleFragment;
  }
}
