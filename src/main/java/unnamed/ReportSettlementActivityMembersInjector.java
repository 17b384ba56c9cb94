/*
 * Injects a ReportSettlementActivity in a fixed order: first the dagger-android injector,
 * lifecycle tracker, EventBus and ViewModelProvider.Factory through the base-class injectors, each
 * obtained from its provider during the call, and then the activity's own reportSettlementFragment
 * field.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.main.reports.settlement.ReportSettlementActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportSettlementActivityMembersInjector implements
    MembersInjector<ReportSettlementActivity> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> navigator;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<ReportSettlementFragment> viewModelProvider;

  /**
   * The five providers are only stored here, and none is called until injectFields runs.
   */
  public ReportSettlementActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> navigator, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<ReportSettlementFragment> viewModelProvider) {
    this.androidInjector = androidInjector;
    this.lifecycleTracker = lifecycleTracker;
    this.navigator = navigator;
    this.viewModelFactory = viewModelFactory;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(ReportSettlementActivity instance) {
    injectFields(instance);
  }

  public void injectFields(ReportSettlementActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, navigator.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    // The ReportSettlementFragment provider is wrapped per activity with DoubleCheck.lazy, so the
    // fragment is built on the first get() and reused after that, and an activity that never calls
    // get() never builds one.
    injectViewModel(instance, DoubleCheck.lazy(viewModelProvider));
  }

  /**
   * Static setter that assigns the Lazy as given.
   */
  public static void injectViewModel(ReportSettlementActivity instance,
      Lazy<ReportSettlementFragment> reportSettlementFragment) {
    instance.reportSettlementFragment = reportSettlementFragment;
  }
}
