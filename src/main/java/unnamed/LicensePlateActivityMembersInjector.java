/*
 * Fills the injectable fields of a LicensePlateActivity from five Dagger providers. injectMembers
 * casts its argument and passes it to injectFields. That method sets the Android injector first,
 * then the lifecycle tracker, the EventBus held in sessionStore and the ViewModelProvider.Factory
 * held in activityHelper, and the fragment last. The first four providers are read during
 * injection. The fragment provider is wrapped in a Lazy, so no LicensePlateFragment is built until
 * the activity asks for one.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.main.more.setting.license_plate.LicensePlateActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicensePlateActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> sessionStore;

  private Provider<ViewModelProvider.Factory> activityHelper;

  private Provider<LicensePlateFragment> licensePlateFragment;

  public LicensePlateActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> sessionStore, Provider<ViewModelProvider.Factory> activityHelper, Provider<LicensePlateFragment> licensePlateFragment) {
    this.androidInjector = androidInjector;
    this.lifecycleTracker = lifecycleTracker;
    this.sessionStore = sessionStore;
    this.activityHelper = activityHelper;
    this.licensePlateFragment = licensePlateFragment;
  }

  @Override
  public void injectMembers(Object object) {
    // An argument that is not a LicensePlateActivity fails here with a ClassCastException before
    // any field is set.
    injectFields((LicensePlateActivity) object);
  }

  public void injectFields(LicensePlateActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, sessionStore.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, activityHelper.get());
    // DoubleCheck.lazy builds the fragment on the first get() and returns that same instance after
    // that; each injectFields call makes a fresh Lazy.
    injectLicensePlateFragment(instance, DoubleCheck.lazy(licensePlateFragment));
  }

  public static void injectLicensePlateFragment(
      LicensePlateActivity instance, Lazy<LicensePlateFragment> licensePlateFragment) {
    instance.fragmentProvider = licensePlateFragment;
  }
}
