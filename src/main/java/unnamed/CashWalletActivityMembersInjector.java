package unnamed;

import com.ralvalix.driver.ui.wallets.cash_wallet.CashWalletActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashWalletActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<AppPreferences> preferencesProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<CashWalletFragment> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    injectActivity((CashWalletActivity) instance);
  }

  /**
   * Same order as the other activity injectors: dispatching injector, then lifecycle tracker,
   * preferences and view model factory.
   */
  public void injectActivity(CashWalletActivity instance) {
    ActivityInjector.inject(instance, dispatchingInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, preferencesProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The cash wallet fragment is built on the first get() and the same instance is reused
    // afterwards.
    setPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  public static void setPresenter(CashWalletActivity cashWalletActivity,
      Lazy<CashWalletFragment> presenter) {
    cashWalletActivity.cashWalletFragment = presenter;
  }
}
