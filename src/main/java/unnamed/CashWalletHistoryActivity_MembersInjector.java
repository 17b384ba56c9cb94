package unnamed;

import com.ralvalix.driver.ui.wallets.cash_wallet.history.CashWalletHistoryActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injector, lifecycle tracker, event bus and view model factory directly. The history
 * fragment is filled lazily.
 */
public final class CashWalletHistoryActivity_MembersInjector implements MembersInjector<CashWalletHistoryActivity> {
  private Provider<DispatchingAndroidInjector<Object>> childInjectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> balanceProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<CashWalletHistoryFragment> historyViewModelProvider;

  @Override
  public void injectMembers(CashWalletHistoryActivity instance) {
    injectFields(instance);
  }

  public void injectFields(CashWalletHistoryActivity instance) {
    ActivityInjector.injectAndroidInjector(instance, childInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, balanceProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The fragment provider is wrapped in dagger.Lazy. No fragment is built until get() is first
    // called, and later calls return that same instance.
    injectHistoryViewModel(instance, LazyProviders.lazy(historyViewModelProvider));
  }

  public static void injectHistoryViewModel(CashWalletHistoryActivity instance,
      Lazy<CashWalletHistoryFragment> historyViewModel) {
    // Stores the Lazy, not a fragment, into historyFragmentProvider.
    instance.historyFragmentProvider = historyViewModel;
  }
}
