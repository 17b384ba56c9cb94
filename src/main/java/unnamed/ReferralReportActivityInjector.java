/*
 * Dagger members injector for ReferralReportActivity. injectActivity fills five fields in a fixed
 * order from five providers: the Android injector, the lifecycle tracker, the EventBus passed to
 * injectPreferences, the ViewModelProvider.Factory, and a lazy ReferralReportDetailFragment. The
 * fragment is not built during injection. It is wrapped in a double-checked Lazy, so it is created
 * on the first get() and the same instance is returned afterwards.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.ralvalix.driver.ui.referral.report.ReferralReportActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ReferralReportActivityInjector implements MembersInjector {
    private Provider<LifecycleTracker> lifecycleTracker;
    private Provider<EventBus> viewModelFactory;
    private Provider<ViewModelProvider.Factory> viewModelProviderFactory;
    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    /**
     * Each call to injectActivity wraps this provider in a new Lazy.
     */
    private Provider<ReferralReportDetailFragment> fragmentLazy;

    public ReferralReportActivityInjector(Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> viewModelFactory, Provider<ViewModelProvider.Factory> viewModelProviderFactory, Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ReferralReportDetailFragment> fragmentLazy) {
        this.lifecycleTracker = lifecycleTracker;
        this.viewModelFactory = viewModelFactory;
        this.viewModelProviderFactory = viewModelProviderFactory;
        this.androidInjector = androidInjector;
        this.fragmentLazy = fragmentLazy;
    }

    /**
     * Injects members into the provided instance.  Use this method for performing injection in
     * classes that you cannot request an instance from Dagger for (e.g. you construct them
     * yourself).
     */
    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException for anything other than a ReferralReportActivity.
        this.injectActivity((ReferralReportActivity) instance);
    }


    public void injectActivity(ReferralReportActivity activity) {
        // The Android injector is set first, before the app-level fields.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, this.androidInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(activity, this.lifecycleTracker.get());
        AppActivityMembersInjector.injectPreferences(activity, this.viewModelFactory.get());
        AppActivityMembersInjector.injectViewModelFactory(activity, this.viewModelProviderFactory.get());
        // DoubleCheck makes the provider run at most once for this Lazy, however often the
        // activity calls get().
        Lazy<ReferralReportDetailFragment> lazyFragment = DoubleCheck.lazy(this.fragmentLazy);
        setFragmentLazy(activity, lazyFragment);
    }

    public static void setFragmentLazy(ReferralReportActivity activity, Lazy<ReferralReportDetailFragment> fragmentLazy) {
        // The activity lives in another package, so fragmentProvider must stay public for this direct
        // write.
        activity.fragmentProvider = fragmentLazy;
    }
}
