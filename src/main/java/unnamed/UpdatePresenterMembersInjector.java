/*
 * Injects an existing AppUpdateFragment in a fixed order: Android injector, EventBus, then FROM,
 * package ID and what's-new list. Its static setters write the fragment fields fromScreen,
 * packageName and whatsNewItems. UpdatePresenterFactory calls the same setters.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

public final class UpdatePresenterMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;

  private Provider<EventBus> preferences;

  private Provider<Integer> from;

  private Provider<String> packageId;

  private Provider<ArrayList<String>> whatIsNew;

  public UpdatePresenterMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<EventBus> preferences, Provider<Integer> from, Provider<String> packageId, Provider<ArrayList<String>> whatIsNew) {
    this.dispatchingInjector = dispatchingInjector;
    this.preferences = preferences;
    this.from = from;
    this.packageId = packageId;
    this.whatIsNew = whatIsNew;
  }

  @Override
  public void injectMembers(Object instance) {
    injectPresenter((AppUpdateFragment) instance);
  }

  public void injectPresenter(AppUpdateFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingInjector.get());
    FragmentMembersInjector.injectPreferences(instance, preferences.get());
    // from.get() returns an Integer that is unboxed for setFrom. A null would throw
    // NullPointerException before the package ID and list are set.
    setFrom(instance, from.get());
    setPackageId(instance, packageId.get());
    setWhatIsNew(instance, whatIsNew.get());
  }

  public static void setFrom(AppUpdateFragment appUpdateFragment, int from) {
    appUpdateFragment.fromScreen = from;
  }

  public static void setPackageId(AppUpdateFragment appUpdateFragment, String packageId) {
    appUpdateFragment.packageName = packageId;
  }

  public static void setWhatIsNew(AppUpdateFragment appUpdateFragment, ArrayList<String> whatIsNew) {
    // Stores the list reference itself without copying, so later changes to that list are visible
    // to the fragment.
    appUpdateFragment.whatsNewItems = whatIsNew;
  }
}
