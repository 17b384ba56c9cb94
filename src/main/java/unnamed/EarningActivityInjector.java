/*
 * Dagger members injector for EarningActivity. injectMembers casts the instance and fills its
 * fields from five providers, pulling one value from each per call. The detail fragment is not
 * built here: it is handed over as a Lazy, so it is created only when the activity first asks for
 * it.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.main.reports.home.earningdetail.EarningActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarningActivityInjector implements MembersInjector {

    @Override
    public void injectMembers(Object instance) {
        injectFields((EarningActivity) instance);
    }

    /**
     * This must run before the activity reads any of these fields.
     */
    public void injectFields(EarningActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        AppActivityMembersInjector.injectLifecycleTracker(instance, this.lifecycleTrackerProvider.get());
        AppActivityMembersInjector.injectPreferences(instance, this.presenterProvider.get());
        AppActivityMembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        // DoubleCheck.lazy memoizes: the first get() calls the provider, and every later get()
        // returns that same fragment. A new Lazy is made per injection, so each activity gets its
        // own fragment.
        setReportFragment(instance, DoubleCheck.lazy(this.reportFragmentProvider));
    }
    private Provider<EarningDetailFragment> reportFragmentProvider;
    private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private Provider<EventBus> presenterProvider;
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private Provider<LifecycleTracker> lifecycleTrackerProvider;

    public EarningActivityInjector(Provider<EarningDetailFragment> reportFragmentProvider, Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> presenterProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<LifecycleTracker> lifecycleTrackerProvider) {
        this.reportFragmentProvider = reportFragmentProvider;
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    }

    public static void setReportFragment(EarningActivity instance, Lazy<EarningDetailFragment> reportFragment) {
        // Writes the field directly, so fragmentProvider must be visible from this package.
        instance.fragmentProvider = reportFragment;
    }
}
