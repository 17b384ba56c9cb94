package unnamed;

import com.ralvalix.driver.ui.referral.ReferralActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralActivityMembersInjector implements MembersInjector<ReferralActivity> {

    private Provider<LifecycleTracker> lifecycleTracker;
    private Provider<ViewModelProvider.Factory> viewModelFactory;
    private Provider<AppPreferences> preferences;
    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private Provider<ReferralCodeFragment> viewModelProvider;


    @Override
    public void injectMembers(ReferralActivity instance) {
        injectReferralActivity(instance);
    }

    /**
     * The Android injector is set first, then the tracker, preferences and factory. Each is read
     * from its provider at call time.
     */
    public void injectReferralActivity(ReferralActivity instance) {
        ActivityInjector.inject(instance, this.androidInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(instance, this.lifecycleTracker.get());
        AppActivityMembersInjector.injectPreferences(instance, this.preferences.get());
        AppActivityMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());

        // The fragment is created only on the Lazy's first get(). After that the same instance is
        // returned.
        setViewModel(instance, DoubleCheck.lazy(this.viewModelProvider));

    }

    /**
     * Replaces any Lazy already set on the activity.
     */
    public static void setViewModel(ReferralActivity instance,
                                    Lazy<ReferralCodeFragment> viewModel) {
        instance.viewModel = viewModel;

    }
}
