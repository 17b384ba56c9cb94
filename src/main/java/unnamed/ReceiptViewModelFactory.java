/*
 * Creates a ReceiptFragment per get() and fills only its base-class fields, the dispatching
 * Android injector and the EventBus; unlike the detail factories, it has no extra value to inject.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptViewModelFactory implements Factory<ReceiptFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<EventBus> navigator;

  public ReceiptViewModelFactory(Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<EventBus> navigator) {
    this.androidInjector = androidInjector;
    this.navigator = navigator;
  }

  @Override
  public ReceiptFragment get() {
    ReceiptFragment instance = newInstance();
    // The Android injector goes first, matching the supertype-first order of Dagger member
    // injection, and then FragmentMembersInjector sets the EventBus.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    FragmentMembersInjector.injectPreferences(instance, navigator.get());
    return instance;
  }

  public static ReceiptViewModelFactory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> navigator) {
    return new ReceiptViewModelFactory(androidInjector, navigator);
  }

  public static ReceiptFragment newInstance() {
    return new ReceiptFragment();
  }
}
