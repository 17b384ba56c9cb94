package unnamed;

import com.ralvalix.driver.ui.main.more.profile.ProfileActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a ProfileActivity in a fixed order: the activity injector first, then the shared app
 * fields, then the lazy fragment.
 */
public final class ProfileActivityMembersInjector implements MembersInjector {
  private Provider<AndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> sessionStore;

  private Provider<ViewModelAccess.ViewModelFactory> activityHelper;

  private Provider<EditProfileFragment> profileFragment;

  @Override
  public void injectMembers(Object object) {
    // Any argument that is not a ProfileActivity fails here with ClassCastException.
    injectFields((ProfileActivity) object);
  }

  public void injectFields(ProfileActivity instance) {
    ActivityInjector.injectActivity(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, sessionStore.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, activityHelper.get());
    // Wrapped in Lazy, so the fragment is built on the first get() and not during injection.
    injectProfileFragment(instance, LazyProviders.lazy(profileFragment));
  }

  /**
   * Stores the Lazy as it is; the activity decides when, or whether, to call get().
   */
  public static void injectProfileFragment(
      ProfileActivity instance, Lazy<EditProfileFragment> profileFragment) {
    instance.fragmentProvider = profileFragment;
  }
}
