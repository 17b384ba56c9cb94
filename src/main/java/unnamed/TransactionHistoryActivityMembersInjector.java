/*
 * Fills the injected members of an existing TransactionHistoryActivity: the Android injector, a
 * LifecycleTracker, an EventBus, a ViewModelProvider.Factory, and a lazily created
 * TransactionHistoryFragment. The first four come from their providers at injection time, in that
 * order, through DaggerAppCompatActivity_MembersInjector and AppActivityMembersInjector. The
 * fragment is wrapped so that it is built only when the activity first asks for it.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.ralvalix.driver.ui.wallets.credit_wallet.history.TransactionHistoryActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TransactionHistoryActivityMembersInjector
    implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> dispatcherProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> settingsProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Fragment provider; injection wraps it but never calls it.
   */
  private Provider<TransactionHistoryFragment> presenterProvider;

  public TransactionHistoryActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatcherProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> settingsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<TransactionHistoryFragment> presenterProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.settingsProvider = settingsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object object) {
    // Raw MembersInjector: any object that is not a TransactionHistoryActivity fails with
    // ClassCastException.
    injectFields((TransactionHistoryActivity) object);
  }

  public void injectFields(TransactionHistoryActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatcherProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, settingsProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy builds the fragment on the first get() and returns that same instance
    // afterwards, so one injection yields at most one fragment.
    injectPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  public static void injectPresenter(TransactionHistoryActivity instance,
      Lazy<TransactionHistoryFragment> presenter) {
    // Writes the activity's public historyFragmentProvider field directly.
    instance.historyFragmentProvider = presenter;
  }
}
