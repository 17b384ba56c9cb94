/*
 * Injects an existing WalletsFragment in order: the Android injector first, then the EventBus,
 * then the wallet balance model read from walletResponse.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletsFragmentMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;

  private Provider<EventBus> preferences;

  private Provider<PasswordReset> walletResponse;

  public WalletsFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<EventBus> preferences, Provider<PasswordReset> walletResponse) {
    this.dispatchingInjector = dispatchingInjector;
    this.preferences = preferences;
    this.walletResponse = walletResponse;
  }

  @Override
  public void injectMembers(Object instance) {
    // Anything other than a WalletsFragment throws ClassCastException here, before any member is
    // set.
    injectFragment((WalletsFragment) instance);
  }

  public void injectFragment(WalletsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingInjector.get());
    FragmentMembersInjector.injectPreferences(instance, preferences.get());
    setModel(instance, walletResponse.get());
  }

  public static void setModel(WalletsFragment walletsFragment, PasswordReset model) {
    // Overwrites model directly; a later non-null LiveData value in WalletsFragment replaces it
    // again.
    walletsFragment.model = model;
  }
}
