/*
 * Injects a CashWalletHistoryActivity. injectMembers delegates to injectFields, which sets the
 * Android injector, lifecycle tracker, EventBus-typed preferences and view model factory through
 * the base-class injectors, and then the history fragment. The fragment is wrapped by
 * DoubleCheck.lazy, so it is created on the first get() and that same instance is returned
 * afterwards.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.wallets.cash_wallet.history.CashWalletHistoryActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashWalletHistoryActivity_MembersInjector implements MembersInjector<CashWalletHistoryActivity> {
  private Provider<DispatchingAndroidInjector<Object>> childInjectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> balanceProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<CashWalletHistoryFragment> historyViewModelProvider;

  /**
   * Only stores the five providers; none is called until injectMembers runs.
   */
  public CashWalletHistoryActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> childInjectorProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> balanceProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CashWalletHistoryFragment> historyViewModelProvider) {
    this.childInjectorProvider = childInjectorProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.balanceProvider = balanceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.historyViewModelProvider = historyViewModelProvider;
  }

  @Override
  public void injectMembers(CashWalletHistoryActivity instance) {
    injectFields(instance);
  }

  public void injectFields(CashWalletHistoryActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, childInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, balanceProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Only the Lazy wrapper is built here, so the fragment provider is not called during
    // injection.
    injectHistoryViewModel(instance, DoubleCheck.lazy(historyViewModelProvider));
  }

  /**
   * Stores the Lazy holder, not a fragment, in historyFragmentProvider; the activity obtains the
   * fragment through get().
   */
  public static void injectHistoryViewModel(CashWalletHistoryActivity instance,
      Lazy<CashWalletHistoryFragment> historyViewModel) {
    instance.historyFragmentProvider = historyViewModel;
  }
}
