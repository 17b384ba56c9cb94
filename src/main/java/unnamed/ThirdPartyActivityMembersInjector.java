/*
 * Fills the injected fields of a ThirdPartyActivity from five providers. injectMembers casts to
 * ThirdPartyActivity and calls injectThirdPartyActivity. That method sets the shared activity
 * fields through the static injectors and then stores a lazy ThirdPartyFragment holder.
 */
package unnamed;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import com.ralvalix.driver.ui.third_party.ThirdPartyActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ThirdPartyActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> viewModelFactory;

  private Provider<ViewModelProvider.Factory> sessionCallbacks;

  private Provider<ThirdPartyFragment> thirdPartyFragment;

  public ThirdPartyActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> viewModelFactory, Provider<ViewModelProvider.Factory> sessionCallbacks, Provider<ThirdPartyFragment> thirdPartyFragment) {
    this.androidInjector = androidInjector;
    this.lifecycleTracker = lifecycleTracker;
    this.viewModelFactory = viewModelFactory;
    this.sessionCallbacks = sessionCallbacks;
    this.thirdPartyFragment = thirdPartyFragment;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException when the argument is not a ThirdPartyActivity.
    injectThirdPartyActivity((ThirdPartyActivity) instance);
  }

  public void injectThirdPartyActivity(ThirdPartyActivity instance) {
    // Each provider is read once per injection. The EventBus held in viewModelFactory goes to
    // injectPreferences, and the ViewModelProvider.Factory held in sessionCallbacks goes to
    // injectViewModelFactory.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, viewModelFactory.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, sessionCallbacks.get());
    // No ThirdPartyFragment is built until the holder's first get(); that instance is then
    // returned on every later call.
    setThirdPartyFragment(instance, DoubleCheck.lazy(thirdPartyFragment));
  }

  public static void setThirdPartyFragment(ThirdPartyActivity instance,
      Lazy<ThirdPartyFragment> fragment) {
    // Public static so the fragment holder can be set alone, without a members injector instance.
    instance.thirdPartyFragment = fragment;
  }
}
