package unnamed;

import com.ralvalix.driver.ui.main.more.setting.SettingActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a SettingActivity in a fixed order: the activity injector first, then the shared app
 * fields, then the lazy fragment.
 */
public final class SettingActivityMembersInjector implements MembersInjector {
  private Provider<AndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> sessionStore;

  private Provider<ViewModelAccess.ViewModelFactory> activityHelper;

  private Provider<SettingFragment> settingFragment;

  @Override
  public void injectMembers(Object object) {
    // Any argument that is not a SettingActivity fails here with ClassCastException.
    injectFields((SettingActivity) object);
  }

  public void injectFields(SettingActivity instance) {
    ActivityInjector.injectActivity(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, sessionStore.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, activityHelper.get());
    // Wrapped in Lazy, so the SettingFragment is built on the first get() and not during
    // injection.
    injectSettingFragment(instance, LazyProviders.lazy(settingFragment));
  }

  public static void injectSettingFragment(
      SettingActivity instance, Lazy<SettingFragment> settingFragment) {
    instance.fragmentProvider = settingFragment;
  }
}
