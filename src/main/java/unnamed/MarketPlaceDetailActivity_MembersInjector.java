/*
 * Fills the injectable fields of a MarketPlaceDetailActivity from five providers given at
 * construction. injectMembers casts its argument and hands it to injectFields. injectFields pulls
 * one value from each of the first four providers and stores it through the Dagger activity
 * injector and the shared AppActivityMembersInjector setters. It then wraps the fifth provider in
 * a lazy holder, so the BookingDetailFragment is not built during injection.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.marketplace_detail.MarketPlaceDetailActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketPlaceDetailActivity_MembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> sessionProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<BookingDetailFragment> fragmentProvider;

  public MarketPlaceDetailActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> sessionProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<BookingDetailFragment> fragmentProvider) {
    this.injectorProvider = injectorProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.sessionProvider = sessionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public void injectMembers(Object instance) {
    // The cast throws ClassCastException if the argument is not a MarketPlaceDetailActivity.
    MarketPlaceDetailActivity_MembersInjector.this.injectFields((MarketPlaceDetailActivity)instance);
  }

  public void injectFields(MarketPlaceDetailActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, sessionProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy does not call fragmentProvider now. The first get() on the Lazy creates the
    // fragment, and later calls return that same instance.
    MarketPlaceDetailActivity_MembersInjector.setFragmentLazy(instance, DoubleCheck.lazy(fragmentProvider));
  }

  public static void setFragmentLazy(MarketPlaceDetailActivity instance,
      Lazy<BookingDetailFragment> fragment) {
    instance.marketPlaceDetailFragment = fragment;
  }
}
