package unnamed;

import com.ralvalix.driver.ui.main.reports.home.earningdetail.EarningActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills EarningActivity's members in order, ending with the lazily created EarningDetailFragment.
 */
public final class EarningActivityInjector implements MembersInjector {

    @Override
    public void injectMembers(Object instance) {
        injectFields((EarningActivity) instance);
    }

    public void injectFields(EarningActivity instance) {
        DaggerActivityInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        ActivityMembersInjector.injectLifecycleTracker(instance, this.lifecycleTrackerProvider.get());
        ActivityMembersInjector.injectSessionStore(instance, this.presenterProvider.get());
        ActivityMembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        // DoubleCheck.lazy defers fragment creation until first get() and returns the same
        // fragment afterwards.
        setReportFragment(instance, DoubleCheck.lazy(this.reportFragmentProvider));
    }
    private Provider<EarningDetailFragment> reportFragmentProvider;
    private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private Provider<SessionStore> presenterProvider;
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private Provider<LifecycleTracker> lifecycleTrackerProvider;

    public static void setReportFragment(EarningActivity instance, Lazy<EarningDetailFragment> reportFragment) {
        // Writes the activity's public field directly, so that field must stay non-private.
        instance.fragmentProvider = reportFragment;
    }
}
