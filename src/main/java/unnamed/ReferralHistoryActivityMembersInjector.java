/*
 * Fills the injected members of a ReferralHistoryActivity. The Android injector goes in first,
 * then the lifecycle tracker, the EventBus handed to injectPreferences and the view model factory,
 * each pulled from its provider when injection runs. Last, a Lazy around the RefereeListFragment
 * provider is stored in the activity's fragmentProvider field. The fragment is therefore not
 * created during injection; it is created on the first get() of that Lazy and reused on later
 * calls.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.referral.history.ReferralHistoryActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralHistoryActivityMembersInjector implements MembersInjector<ReferralHistoryActivity> {

    /**
     * These are providers, not values, so each injection resolves its dependencies at that moment
     * and the injector can serve many activities.
     */
    private Provider<LifecycleTracker> lifecycleTracker;
    private Provider<ViewModelProvider.Factory> viewModelFactory;
    private Provider<EventBus> preferences;
    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private Provider<RefereeListFragment> viewModelProvider;

    public ReferralHistoryActivityMembersInjector(Provider<LifecycleTracker> lifecycleTracker, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<EventBus> preferences, Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<RefereeListFragment> viewModelProvider) {
        this.lifecycleTracker = lifecycleTracker;
        this.viewModelFactory = viewModelFactory;
        this.preferences = preferences;
        this.androidInjector = androidInjector;
        this.viewModelProvider = viewModelProvider;
    }


    @Override
    public void injectMembers(ReferralHistoryActivity instance) {
        injectReferralHistoryActivity(instance);
    }

    public void injectReferralHistoryActivity(ReferralHistoryActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, this.androidInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(instance, this.lifecycleTracker.get());
        AppActivityMembersInjector.injectPreferences(instance, this.preferences.get());
        AppActivityMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());

        // A new DoubleCheck Lazy is made on each injection, so each activity holds its own cached
        // RefereeListFragment.
        setViewModel(instance, DoubleCheck.lazy(this.viewModelProvider));

    }

    public static void setViewModel(ReferralHistoryActivity instance,
                                    Lazy<RefereeListFragment> viewModel) {
        instance.fragmentProvider = viewModel;

    }
}
