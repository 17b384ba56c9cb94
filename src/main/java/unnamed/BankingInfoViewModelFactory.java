/*
 * Builds a new BankingInformationFragment on each get() and injects it before returning it. It
 * sets, first, the Android injector required by DaggerFragment and, second, an EventBus passed
 * through FragmentMembersInjector.injectPreferences.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BankingInfoViewModelFactory implements Factory {

    private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

    private final Provider<EventBus> eventBusProvider;

    @Override
    public Object get() {
        return provideViewModel();
    }

    public BankingInfoViewModelFactory(Provider<DispatchingAndroidInjector<Object>> injectorProvider,
        Provider<EventBus> eventBusProvider) {
        this.injectorProvider = injectorProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Nothing is cached: two calls yield two separate fragments, each with its own injected
     * members, so callers that need one shared instance must wrap this, as a Lazy does.
     */
    public BankingInformationFragment provideViewModel() {
        BankingInformationFragment newBankingInformationFragment =
            newBankingInformationFragment();
        DaggerFragment_MembersInjector.injectAndroidInjector(newBankingInformationFragment,
            this.injectorProvider.get());
        FragmentMembersInjector.injectPreferences(newBankingInformationFragment,
            this.eventBusProvider.get());
        return newBankingInformationFragment;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static BankingInfoViewModelFactory create(Provider<DispatchingAndroidInjector<Object>> injectorProvider,
        Provider<EventBus> eventBusProvider) {
        return new BankingInfoViewModelFactory(injectorProvider, eventBusProvider);
    }

    public static BankingInformationFragment newBankingInformationFragment() {
        return new BankingInformationFragment();
    }
}
