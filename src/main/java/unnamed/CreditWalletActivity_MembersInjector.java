/*
 * Injects a CreditWalletActivity. injectMembers delegates to injectFields, which sets the Android
 * injector, lifecycle tracker, EventBus-typed preferences and view model factory through the
 * base-class injectors, and then the fragment holder. The CreditWalletFragment is wrapped by
 * DoubleCheck.lazy, so it is built on the first get() and that instance is reused afterwards.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.wallets.credit_wallet.CreditWalletActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditWalletActivity_MembersInjector implements MembersInjector<CreditWalletActivity> {
  private Provider<DispatchingAndroidInjector<Object>> childInjectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> balanceProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<CreditWalletFragment> historyViewModelProvider;

  /**
   * Only stores the five providers; none is called until injectMembers runs.
   */
  public CreditWalletActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> childInjectorProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> balanceProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CreditWalletFragment> historyViewModelProvider) {
    this.childInjectorProvider = childInjectorProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.balanceProvider = balanceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.historyViewModelProvider = historyViewModelProvider;
  }

  @Override
  public void injectMembers(CreditWalletActivity instance) {
    injectFields(instance);
  }

  public void injectFields(CreditWalletActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, childInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, balanceProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Only the Lazy wrapper is created here, so the fragment provider is not called during
    // injection.
    injectHistoryViewModel(instance, DoubleCheck.lazy(historyViewModelProvider));
  }

  /**
   * Stores the Lazy holder in balanceFragmentProvider; the activity obtains the
   * CreditWalletFragment through get().
   */
  public static void injectHistoryViewModel(CreditWalletActivity instance,
      Lazy<CreditWalletFragment> historyViewModel) {
    instance.balanceFragmentProvider = historyViewModel;
  }
}
