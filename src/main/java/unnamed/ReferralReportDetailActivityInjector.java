/*
 * Dagger members injector for ReferralReportDetailActivity. It follows the same steps as the
 * injector for ReferralReportActivity: the Android injector, the lifecycle tracker, the EventBus
 * passed to injectPreferences, and the ViewModelProvider.Factory. The last field here is a lazy
 * ReferralReportFragment rather than a detail fragment. The fragment is created only when the
 * activity first calls get() on the Lazy, and later calls return that same instance.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.ralvalix.driver.ui.referral.report_detail.ReferralReportDetailActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ReferralReportDetailActivityInjector implements MembersInjector {
    private Provider<LifecycleTracker> lifecycleTracker;
    private Provider<EventBus> viewModelFactory;
    private Provider<ViewModelProvider.Factory> viewModelProviderFactory;
    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    /**
     * Each call to injectActivity wraps this provider in a new Lazy, so two injected activities
     * never share one fragment through it.
     */
    private Provider<ReferralReportFragment> fragmentLazy;

    public ReferralReportDetailActivityInjector(Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> viewModelFactory, Provider<ViewModelProvider.Factory> viewModelProviderFactory, Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ReferralReportFragment> fragmentLazy) {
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
        // Throws ClassCastException for anything other than a ReferralReportDetailActivity.
        this.injectActivity((ReferralReportDetailActivity) instance);
    }


    public void injectActivity(ReferralReportDetailActivity activity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, this.androidInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(activity, this.lifecycleTracker.get());
        AppActivityMembersInjector.injectPreferences(activity, this.viewModelFactory.get());
        AppActivityMembersInjector.injectViewModelFactory(activity, this.viewModelProviderFactory.get());
        // DoubleCheck makes the provider run at most once for this Lazy.
        Lazy<ReferralReportFragment> lazyFragment = DoubleCheck.lazy(this.fragmentLazy);
        setFragmentLazy(activity, lazyFragment);
    }

    public static void setFragmentLazy(ReferralReportDetailActivity activity, Lazy<ReferralReportFragment> fragmentLazy) {
        // The activity is in another package, so fragmentProvider must stay public for this direct
        // write.
        activity.fragmentProvider = fragmentLazy;
    }
}
