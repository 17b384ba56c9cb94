package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.ralvalix.driver.ui.topup.TopupActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills the injected fields of a TopupActivity. injectMembers casts its argument, so any other
 * type throws ClassCastException.
 */
public final class TopupActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<AppPreferences> viewModelFactory;

  private Provider<ViewModelProvider.Factory> sessionCallbacks;

  private Provider<TopUpFragment> topupFragment;

  @Override
  public void injectMembers(Object instance) {
    injectTopupActivity((TopupActivity) instance);
  }

  /**
   * Base activity fields are set first, then the lazily built top-up fragment.
   */
  public void injectTopupActivity(TopupActivity instance) {
    ActivityInjector.inject(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, viewModelFactory.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, sessionCallbacks.get());
    // The fragment is built on the first get() and then reused as the same instance.
    setTopupFragment(instance, DoubleCheck.lazy(topupFragment));
  }

  public static void setTopupFragment(TopupActivity instance, Lazy<TopUpFragment> fragment) {
    instance.topupFragment = fragment;
  }
}
