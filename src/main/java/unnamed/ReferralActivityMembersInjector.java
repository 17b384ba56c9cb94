/*
 * Fills the injected members of a ReferralActivity in a fixed order: the Android injector, the
 * lifecycle tracker, the EventBus passed to injectPreferences and the view model factory, each
 * read from its provider when injection runs. Last, the activity's fragmentProvider field gets a
 * Lazy wrapping the ReferralCodeFragment provider. No fragment is built during injection; the
 * first get() on that Lazy creates it, and later calls return the same one.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.referral.ReferralActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralActivityMembersInjector implements MembersInjector<ReferralActivity> {

    /**
     * Providers are stored rather than values, so dependencies are resolved at injection time and
     * one injector can handle many activities.
     */
    private Provider<LifecycleTracker> lifecycleTracker;
    private Provider<ViewModelProvider.Factory> viewModelFactory;
    private Provider<EventBus> preferences;
    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private Provider<ReferralCodeFragment> viewModelProvider;

    public ReferralActivityMembersInjector(Provider<LifecycleTracker> lifecycleTracker, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<EventBus> preferences, Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ReferralCodeFragment> viewModelProvider) {
        this.lifecycleTracker = lifecycleTracker;
        this.viewModelFactory = viewModelFactory;
        this.preferences = preferences;
        this.androidInjector = androidInjector;
        this.viewModelProvider = viewModelProvider;
    }


    @Override
    public void injectMembers(ReferralActivity instance) {
        injectReferralActivity(instance);
    }

    public void injectReferralActivity(ReferralActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, this.androidInjector.get());
        AppActivityMembersInjector.injectLifecycleTracker(instance, this.lifecycleTracker.get());
        AppActivityMembersInjector.injectPreferences(instance, this.preferences.get());
        AppActivityMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());

        // DoubleCheck.lazy yields a new Lazy for each injection, so each activity instance caches
        // its own ReferralCodeFragment.
        setViewModel(instance, DoubleCheck.lazy(this.viewModelProvider));

    }

    public static void setViewModel(ReferralActivity instance,
                                    Lazy<ReferralCodeFragment> viewModel) {
        instance.fragmentProvider = viewModel;

    }
}
