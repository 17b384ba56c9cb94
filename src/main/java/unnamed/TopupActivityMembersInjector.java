/*
 * Fills the injected fields of a TopupActivity from five providers. injectMembers casts to
 * TopupActivity and hands it to injectTopupActivity. That method sets the shared activity fields
 * through the static injectors, then stores a lazily built TopUpFragment.
 */
package unnamed;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import com.ralvalix.driver.ui.topup.TopupActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TopupActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> viewModelFactory;

  private Provider<ViewModelProvider.Factory> sessionCallbacks;

  private Provider<TopUpFragment> topupFragment;

  public TopupActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> viewModelFactory, Provider<ViewModelProvider.Factory> sessionCallbacks, Provider<TopUpFragment> topupFragment) {
    this.androidInjector = androidInjector;
    this.lifecycleTracker = lifecycleTracker;
    this.viewModelFactory = viewModelFactory;
    this.sessionCallbacks = sessionCallbacks;
    this.topupFragment = topupFragment;
  }

  @Override
  public void injectMembers(Object instance) {
    // Fails with ClassCastException if the argument is not a TopupActivity.
    injectTopupActivity((TopupActivity) instance);
  }

  public void injectTopupActivity(TopupActivity instance) {
    // Each provider is read once here. The EventBus stored as viewModelFactory feeds
    // injectPreferences, and the ViewModelProvider.Factory stored as sessionCallbacks feeds
    // injectViewModelFactory.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, viewModelFactory.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, sessionCallbacks.get());
    // The TopUpFragment is built on the first get() of this holder and reused afterwards.
    setTopupFragment(instance, DoubleCheck.lazy(topupFragment));
  }

  public static void setTopupFragment(TopupActivity instance, Lazy<TopUpFragment> fragment) {
    // Static, so the fragment holder can be set independently of the other fields.
    instance.topupFragment = fragment;
  }
}
