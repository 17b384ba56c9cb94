package unnamed;

import com.ralvalix.driver.ui.banking_info.BankingInfoActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankingInfoActivityMembersInjector implements MembersInjector {

    private Provider<DispatchingInjector<Object>> injectorProvider;

    private Provider<EventBus> eventBusProvider;

    private Provider<ModelProvider.ViewModelFactory> viewModelFactoryProvider;

    private Provider<LifecycleTracker> lifecycleTrackerProvider;

    private Provider<BankingInformationFragment> viewModelProvider;

    @Override
    public void injectMembers(Object instance) {
        // The cast throws ClassCastException for any instance that is not a BankingInfoActivity.
        injectActivity((BankingInfoActivity) instance);
    }

    /**
     * Base-class members go first: dispatching injector, lifecycle tracker, event bus, view-model
     * factory, then the activity's own fragment.
     */
    public void injectActivity(BankingInfoActivity instance) {
        ActivityInjector.injectDispatchingInjector(instance, this.injectorProvider.get());
        AppActivityMembersInjector.injectLifecycleTracker(instance,
            this.lifecycleTrackerProvider.get());
        AppActivityMembersInjector
            .injectPreferences(instance, this.eventBusProvider.get());
        AppActivityMembersInjector
            .injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        // Wrapping in Lazy means the fragment is created only when the activity first calls get().
        setViewModel(instance,
            LazyProviders.lazy(this.viewModelProvider));
    }

    public static void setViewModel(BankingInfoActivity instance,
        Lazy<BankingInformationFragment> viewModel) {
        instance.bankingFragment = viewModel;
    }
}
