/*
 * Injects a ProfileActivity from five Dagger providers. injectMembers casts its argument and
 * passes it to injectFields, which sets the fields in a fixed order. The Android injector comes
 * first, then the lifecycle tracker, the EventBus in sessionStore and the
 * ViewModelProvider.Factory in activityHelper. The EditProfileFragment comes last, and only as a
 * Lazy, so it is not built during injection.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.main.more.profile.ProfileActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> sessionStore;

  private Provider<ViewModelProvider.Factory> activityHelper;

  private Provider<EditProfileFragment> profileFragment;

  public ProfileActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> sessionStore, Provider<ViewModelProvider.Factory> activityHelper, Provider<EditProfileFragment> profileFragment) {
    this.androidInjector = androidInjector;
    this.lifecycleTracker = lifecycleTracker;
    this.sessionStore = sessionStore;
    this.activityHelper = activityHelper;
    this.profileFragment = profileFragment;
  }

  @Override
  public void injectMembers(Object object) {
    // Any other type fails here with a ClassCastException before any field is written.
    injectFields((ProfileActivity) object);
  }

  public void injectFields(ProfileActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, sessionStore.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, activityHelper.get());
    // The Lazy created here builds the fragment on its first get() and then keeps returning that
    // one instance.
    injectProfileFragment(instance, DoubleCheck.lazy(profileFragment));
  }

  public static void injectProfileFragment(
      ProfileActivity instance, Lazy<EditProfileFragment> profileFragment) {
    instance.fragmentProvider = profileFragment;
  }
}
