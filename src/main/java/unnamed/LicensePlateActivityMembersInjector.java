package unnamed;

import com.ralvalix.driver.ui.main.more.setting.license_plate.LicensePlateActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a LicensePlateActivity in a fixed order: the activity injector first, then the shared
 * app fields, then the lazy fragment.
 */
public final class LicensePlateActivityMembersInjector implements MembersInjector {
  private Provider<AndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> sessionStore;

  private Provider<ViewModelAccess.ViewModelFactory> activityHelper;

  private Provider<LicensePlateFragment> licensePlateFragment;

  @Override
  public void injectMembers(Object object) {
    // Any argument that is not a LicensePlateActivity fails here with ClassCastException.
    injectFields((LicensePlateActivity) object);
  }

  public void injectFields(LicensePlateActivity instance) {
    ActivityInjector.injectActivity(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, sessionStore.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, activityHelper.get());
    // Wrapped in Lazy, so the LicensePlateFragment is built on the first get() and not during
    // injection.
    injectLicensePlateFragment(instance, LazyProviders.lazy(licensePlateFragment));
  }

  public static void injectLicensePlateFragment(
      LicensePlateActivity instance, Lazy<LicensePlateFragment> licensePlateFragment) {
    instance.fragmentProvider = licensePlateFragment;
  }
}
