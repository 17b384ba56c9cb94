/*
 * Dagger members injector for ReportFragment. It fills the Android injector, the EventBus and the
 * Lazy child fragment, pulling from the providers on each call.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportFragmentInjector implements MembersInjector {

  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private Provider<EventBus> presenterProvider;
  private Provider<EarningsReportFragment> viewModelProvider;

  public ReportFragmentInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> presenterProvider, Provider<EarningsReportFragment> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((ReportFragment) instance);
  }

  public void injectFields(ReportFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, this.presenterProvider.get());
    // DoubleCheck.lazy defers the provider until the first get() and then returns the same child
    // every time. A new Lazy per injected fragment keeps each fragment's child separate.
    setViewModel(instance, DoubleCheck.lazy(this.viewModelProvider));
  }

  /**
   * Assigns the public lazy field directly, overwriting any earlier value.
   */
  public static void setViewModel(ReportFragment instance, Lazy<EarningsReportFragment> viewModel) {
    instance.lazy = viewModel;
  }
}
