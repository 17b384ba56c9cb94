/*
 * Fills the injected members of a BankingInfoActivity: the Android injector used by
 * DaggerAppCompatActivity, a LifecycleTracker, an EventBus, a ViewModelProvider.Factory and a
 * lazily built BankingInformationFragment. injectMembers casts its argument and delegates to
 * injectActivity, which reads each provider once per call and passes the values to static setters.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.banking_info.BankingInfoActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankingInfoActivityMembersInjector implements MembersInjector {

    private Provider<DispatchingAndroidInjector<Object>> injectorProvider;

    private Provider<EventBus> eventBusProvider;

    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private Provider<LifecycleTracker> lifecycleTrackerProvider;

    /**
     * Wrapped in DoubleCheck.lazy at injection time, so no fragment is built until the activity
     * first calls get on its Lazy field.
     */
    private Provider<BankingInformationFragment> viewModelProvider;

    public BankingInfoActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<EventBus> eventBusProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<BankingInformationFragment> viewModelProvider) {
        this.injectorProvider = injectorProvider;
        this.eventBusProvider = eventBusProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.lifecycleTrackerProvider = lifecycleTrackerProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        injectActivity((BankingInfoActivity) instance);
    }

    public void injectActivity(BankingInfoActivity instance) {
        // Base-class members are set first, then the app activity members, and last the fragment
        // holder; each provider is queried once per injection.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, this.injectorProvider.get());
        AppActivityMembersInjector.injectLifecycleTracker(instance,
            this.lifecycleTrackerProvider.get());
        AppActivityMembersInjector
            .injectPreferences(instance, this.eventBusProvider.get());
        AppActivityMembersInjector
            .injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        setViewModel(instance,
            DoubleCheck.lazy(this.viewModelProvider));
    }

    /**
     * The activity's field receives the Lazy itself; after the first get, DoubleCheck returns the
     * same fragment on every later call.
     */
    public static void setViewModel(BankingInfoActivity instance,
        Lazy<BankingInformationFragment> viewModel) {
        instance.bankingFragment = viewModel;
    }
}
