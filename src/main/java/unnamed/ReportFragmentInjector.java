package unnamed;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ReportFragment's injected members. Any other instance type fails the cast with
 * ClassCastException.
 */
public final class ReportFragmentInjector implements MembersInjector {

  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private Provider<SessionStore> presenterProvider;
  private Provider<EarningsRepository> viewModelProvider;

  @Override
  public void injectMembers(Object instance) {
    injectFields((ReportFragment) instance);
  }

  public void injectFields(ReportFragment instance) {
    DaggerFragmentInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
    FragmentMembersInjector.injectSessionStore(instance, this.presenterProvider.get());
    // Wraps the provider so the repository is created only on first get(), then reused.
    setViewModel(instance, DoubleCheck.lazy(this.viewModelProvider));
  }

  public static void setViewModel(ReportFragment instance, Lazy<EarningsRepository> viewModel) {
    instance.lazy = viewModel;
  }
}
