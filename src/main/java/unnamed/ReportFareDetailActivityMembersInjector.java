/*
 * Holds five providers and, on each injection, calls four of them immediately (for the
 * dagger-android injector, lifecycle tracker, EventBus and ViewModelProvider.Factory), only wraps
 * the fifth, and writes the inherited fields before reportFareDetailFragment, following Dagger's
 * supertype-first order.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.main.reports.report_booking_detail.report_fare_detail.ReportFareDetailActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ReportFareDetailActivity's fields in a fixed order. The ReportFareDetailFragment is passed as a
 * Lazy, so it is built only when first requested.
 */
public final class ReportFareDetailActivityMembersInjector implements
    MembersInjector<ReportFareDetailActivity> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> navigator;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<ReportFareDetailFragment> viewModelProvider;

  /**
   * The providers are stored, not called, so nothing is created when the injector itself is built.
   */
  public ReportFareDetailActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> navigator, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<ReportFareDetailFragment> viewModelProvider) {
    this.androidInjector = androidInjector;
    this.lifecycleTracker = lifecycleTracker;
    this.navigator = navigator;
    this.viewModelFactory = viewModelFactory;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(ReportFareDetailActivity instance) {
    injectFields(instance);
  }

  public void injectFields(ReportFareDetailActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, navigator.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    // A new DoubleCheck per call means each activity instance caches its own fragment: a second
    // activity gets a second ReportFareDetailFragment, while repeated get() calls on one activity
    // return the same one.
    injectViewModel(instance, DoubleCheck.lazy(viewModelProvider));
  }

  /**
   * Static setter for any caller that already holds a Lazy; it does no null check.
   */
  public static void injectViewModel(ReportFareDetailActivity instance,
      Lazy<ReportFareDetailFragment> reportFareDetailFragment) {
    instance.reportFareDetailFragment = reportFareDetailFragment;
  }
}
