/*
 * Fills the injectable members of a TripDetailActivity from five constructor-supplied providers.
 * injectMembers casts and forwards to injectActivity. injectActivity sets the Android injector,
 * lifecycle tracker, EventBus and ViewModel factory through the shared activity helpers, then
 * stores a Lazy for the BookDetailFragment in tripDetailFragment. The fragment itself is not
 * created until that Lazy is first read.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.trip_detail.TripDetailActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripDetailActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> preferencesProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<BookDetailFragment> presenterProvider;

  public TripDetailActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> preferencesProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<BookDetailFragment> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Passing anything other than a TripDetailActivity throws ClassCastException before any field
    // is written.
    injectActivity((TripDetailActivity) instance);
  }

  public void injectActivity(TripDetailActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, preferencesProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy calls presenterProvider on the first get() only and returns the same
    // BookDetailFragment on every later get().
    setPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  public static void setPresenter(TripDetailActivity tripDetailActivity,
      Lazy<BookDetailFragment> presenter) {
    tripDetailActivity.tripDetailFragment = presenter;
  }
}
