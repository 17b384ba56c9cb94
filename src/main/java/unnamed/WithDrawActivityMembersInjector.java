/*
 * Fills the injected members of an existing WithDrawActivity: the Android injector, a
 * LifecycleTracker, an EventBus, a ViewModelProvider.Factory, and a lazily created
 * TransferAccountFragment. The first four come from their providers at injection time, in that
 * order, through DaggerAppCompatActivity_MembersInjector and AppActivityMembersInjector. The
 * fragment is wrapped so it is not constructed until the activity first asks for it.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.ralvalix.driver.ui.withdraw.WithDrawActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class WithDrawActivityMembersInjector
    implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> dispatcherProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> settingsProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Fragment provider; injection wraps it but never calls it.
   */
  private Provider<TransferAccountFragment> presenterProvider;

  public WithDrawActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatcherProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> settingsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<TransferAccountFragment> presenterProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.settingsProvider = settingsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object object) {
    // Raw MembersInjector: anything other than a WithDrawActivity fails with ClassCastException.
    injectFields((WithDrawActivity) object);
  }

  public void injectFields(WithDrawActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatcherProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, settingsProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy creates the fragment on the first get() and returns that same instance
    // afterwards, so the activity keeps one fragment per injection.
    injectPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  public static void injectPresenter(WithDrawActivity instance,
      Lazy<TransferAccountFragment> presenter) {
    // Writes the activity's public withdrawFragmentProvider field directly.
    instance.withdrawFragmentProvider = presenter;
  }
}
