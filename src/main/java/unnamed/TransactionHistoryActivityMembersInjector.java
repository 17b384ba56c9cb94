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

/**
 * Sets the activity's injector, lifecycle tracker, preferences and view model factory, then its
 * fragment holder. Any other object type fails the cast.
 */
public final class TransactionHistoryActivityMembersInjector
    implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> dispatcherProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<SessionStore> settingsProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<TransactionHistoryFragment> presenterProvider;

  @Override
  public void injectMembers(Object object) {
    injectFields((TransactionHistoryActivity) object);
  }

  public void injectFields(TransactionHistoryActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatcherProvider.get());
    ActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    ActivityMembersInjector.injectPreferences(instance, settingsProvider.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy defers building the fragment until the first get(). Later calls return that
    // same instance, so the activity holds one fragment however often it asks.
    injectPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  public static void injectPresenter(TransactionHistoryActivity instance,
      Lazy<TransactionHistoryFragment> presenter) {
    instance.transactionHistoryFragmentProvider = presenter;
  }
}
