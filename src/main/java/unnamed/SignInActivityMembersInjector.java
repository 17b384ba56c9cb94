/*
 * Fills the injected fields of a SignInActivity from the five providers given to the constructor.
 * injectMembers casts its argument and hands it to injectSignInActivity. That method sets the
 * base-activity fields through the shared static injectors, then stores a lazily resolved
 * SignInFragment.
 */
package unnamed;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import com.ralvalix.driver.ui.signin.SignInActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SignInActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> viewModelFactory;

  private Provider<ViewModelProvider.Factory> sessionCallbacks;

  private Provider<SignInFragment> signInFragment;

  public SignInActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> viewModelFactory, Provider<ViewModelProvider.Factory> sessionCallbacks, Provider<SignInFragment> signInFragment) {
    this.androidInjector = androidInjector;
    this.lifecycleTracker = lifecycleTracker;
    this.viewModelFactory = viewModelFactory;
    this.sessionCallbacks = sessionCallbacks;
    this.signInFragment = signInFragment;
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not a SignInActivity fails here with ClassCastException before any
    // provider is asked.
    injectSignInActivity((SignInActivity) instance);
  }

  public void injectSignInActivity(SignInActivity instance) {
    // Each provider is asked once per injection. The EventBus held as viewModelFactory goes to
    // injectPreferences, and the factory held as sessionCallbacks goes to injectViewModelFactory.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, viewModelFactory.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, sessionCallbacks.get());
    // DoubleCheck.lazy builds no fragment until the activity first calls get() on the holder, and
    // returns that same instance on every later call.
    setSignInFragment(instance, DoubleCheck.lazy(signInFragment));
  }

  public static void setSignInFragment(SignInActivity instance, Lazy<SignInFragment> fragment) {
    instance.fragmentProvider = fragment;
  }
}
