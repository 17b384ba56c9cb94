package unnamed;

import com.ralvalix.driver.ui.wallets.credit_wallet.CreditWalletActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injector, lifecycle tracker, event bus and view model factory directly. The
 * CreditWalletFragment is filled lazily.
 */
public final class CreditWalletActivity_MembersInjector implements MembersInjector<CreditWalletActivity> {
  private Provider<DispatchingAndroidInjector<Object>> childInjectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> balanceProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<CreditWalletFragment> historyViewModelProvider;

  @Override
  public void injectMembers(CreditWalletActivity instance) {
    injectFields(instance);
  }

  public void injectFields(CreditWalletActivity instance) {
    ActivityInjector.injectAndroidInjector(instance, childInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, balanceProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // No CreditWalletFragment is built until the Lazy's get() is first called. Later calls return
    // the same instance.
    injectHistoryViewModel(instance, LazyProviders.lazy(historyViewModelProvider));
  }

  public static void injectHistoryViewModel(CreditWalletActivity instance,
      Lazy<CreditWalletFragment> historyViewModel) {
    // Stores the Lazy into balanceFragmentProvider, which must stay accessible to this class.
    instance.balanceFragmentProvider = historyViewModel;
  }
}
