/*
 * Injects a SettingActivity from five Dagger providers. injectMembers casts its argument and
 * passes it to injectFields. That method writes the Android injector, the lifecycle tracker, the
 * EventBus from sessionStore and the ViewModelProvider.Factory from activityHelper, in that order.
 * It writes the SettingFragment last, wrapped in a Lazy so the fragment is created only when the
 * activity first asks for it.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.main.more.setting.SettingActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> sessionStore;

  private Provider<ViewModelProvider.Factory> activityHelper;

  private Provider<SettingFragment> settingFragment;

  public SettingActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> sessionStore, Provider<ViewModelProvider.Factory> activityHelper, Provider<SettingFragment> settingFragment) {
    this.androidInjector = androidInjector;
    this.lifecycleTracker = lifecycleTracker;
    this.sessionStore = sessionStore;
    this.activityHelper = activityHelper;
    this.settingFragment = settingFragment;
  }

  @Override
  public void injectMembers(Object object) {
    // Passing anything other than a SettingActivity throws ClassCastException before any field is
    // set.
    injectFields((SettingActivity) object);
  }

  public void injectFields(SettingActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, sessionStore.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, activityHelper.get());
    // DoubleCheck.lazy creates the fragment once on first get() and reuses it; each injectFields
    // call makes a new Lazy.
    injectSettingFragment(instance, DoubleCheck.lazy(settingFragment));
  }

  public static void injectSettingFragment(
      SettingActivity instance, Lazy<SettingFragment> settingFragment) {
    instance.fragmentProvider = settingFragment;
  }
}
