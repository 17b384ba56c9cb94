/*
 * Fills MoreMenuFragment's injected fields in order: the Android injector, the preferences, then
 * lazyContent. Each injectMembers call fetches the first two from their providers once.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreMenuFragmentMembersInjector implements MembersInjector<MoreMenuFragment> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private Provider<EventBus> preferencesProvider;
  private Provider<ProfileFragment> contentProvider;

  public MoreMenuFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> preferencesProvider, Provider<ProfileFragment> contentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.contentProvider = contentProvider;
  }

  @Override
  public void injectMembers(MoreMenuFragment instance) {
    injectFields(instance);
  }

  public void injectFields(MoreMenuFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, preferencesProvider.get());
    // DoubleCheck.lazy defers creating the ProfileFragment until the first get and returns that
    // same instance afterwards; the content provider is not called during injection.
    setLazyContent(instance, DoubleCheck.lazy(contentProvider));
  }

  /**
   * Writes the public field directly, replacing any previous Lazy and the fragment it held.
   */
  public static void setLazyContent(MoreMenuFragment instance, Lazy<ProfileFragment> lazyContent) {
    instance.lazyContent = lazyContent;
  }
}
