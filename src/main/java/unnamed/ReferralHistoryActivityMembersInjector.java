package unnamed;

import com.ralvalix.driver.ui.referral.history.ReferralHistoryActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralHistoryActivityMembersInjector implements MembersInjector<ReferralHistoryActivity> {

    private Provider<LifecycleTracker> lifecycleTracker;
    private Provider<ViewModelProvider.Factory> viewModelFactory;
    private Provider<AppPreferences> preferences;
    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private Provider<RefereeListFragment> viewModelProvider;


    @Override
    public void injectMembers(ReferralHistoryActivity instance) {
        injectReferralHistoryActivity(instance);
    }

    /**
     * The Android injector is set first, then the tracker, preferences and factory. Each is taken
     * from its provider at this moment.
     */
    public void injectReferralHistoryActivity(ReferralHistoryActivity instance) {
        ActivityInjector.inject(instance, this.androidInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(instance, this.lifecycleTracker.get());
        AppActivityMembersInjector.injectPreferences(instance, this.preferences.get());
        AppActivityMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());

        // No fragment is created here. The Lazy builds it on its first get() and returns that same
        // instance on later calls.
        setViewModel(instance, DoubleCheck.lazy(this.viewModelProvider));

    }

    /**
     * Replaces any Lazy already set on the activity.
     */
    public static void setViewModel(ReferralHistoryActivity instance,
                                    Lazy<RefereeListFragment> viewModel) {
        instance.viewModel = viewModel;

    }
}
