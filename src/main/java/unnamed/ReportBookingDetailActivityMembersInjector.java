/*
 * Sets the injectable fields of a ReportBookingDetailActivity: injectFields first runs the
 * inherited injections (the dagger-android injector, lifecycle tracker, EventBus and
 * ViewModelProvider.Factory, each taken from its provider at that moment) and then stores a Lazy
 * of ReportFareFilterFragment in reportBookingDetailFragment.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.main.reports.report_booking_detail.ReportBookingDetailActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportBookingDetailActivityMembersInjector implements
    MembersInjector<ReportBookingDetailActivity> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> navigator;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<ReportFareFilterFragment> viewModelProvider;

  public ReportBookingDetailActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> navigator, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<ReportFareFilterFragment> viewModelProvider) {
    this.androidInjector = androidInjector;
    this.lifecycleTracker = lifecycleTracker;
    this.navigator = navigator;
    this.viewModelFactory = viewModelFactory;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(ReportBookingDetailActivity instance) {
    // Entry point for MembersInjector users; all the work happens in injectFields.
    injectFields(instance);
  }

  public void injectFields(ReportBookingDetailActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, navigator.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    // Wrapping viewModelProvider in DoubleCheck.lazy means no ReportFareFilterFragment exists
    // until the activity calls get(): two get() calls on the same activity give one fragment,
    // while two activities each get their own.
    injectViewModel(instance, DoubleCheck.lazy(viewModelProvider));
  }

  /**
   * Public static setter used by injectFields; passing a Lazy directly bypasses the provider.
   */
  public static void injectViewModel(ReportBookingDetailActivity instance,
      Lazy<ReportFareFilterFragment> reportBookingDetailFragment) {
    instance.reportBookingDetailFragment = reportBookingDetailFragment;
  }
}
