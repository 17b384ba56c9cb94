package unnamed;

import javax.inject.Provider;

/**
 * Despite its name, this factory builds BankingInformationFragment, not a view model.
 */
public final class BankingInfoViewModelFactory implements BindingFactory {

    private final Provider<DispatchingInjector<Object>> injectorProvider;

    private final Provider<EventBus> eventBusProvider;

    @Override
    public Object get() {
        return provideViewModel();
    }

    public BankingInfoViewModelFactory(Provider<DispatchingInjector<Object>> injectorProvider,
        Provider<EventBus> eventBusProvider) {
        this.injectorProvider = injectorProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Each call constructs a new fragment and injects it before returning, so callers receive an
     * injected instance.
     */
    public BankingInformationFragment provideViewModel() {
        BankingInformationFragment newBankingInformationFragment =
            newBankingInformationFragment();
        // Both providers are read on every call, injector first, then event bus.
        FragmentInjector.injectDispatchingInjector(newBankingInformationFragment,
            this.injectorProvider.get());
        FragmentMembersInjector.injectPreferences(newBankingInformationFragment,
            this.eventBusProvider.get());
        return newBankingInformationFragment;
    }

    public static BankingInfoViewModelFactory create(Provider<DispatchingInjector<Object>> injectorProvider,
        Provider<EventBus> eventBusProvider) {
        return new BankingInfoViewModelFactory(injectorProvider, eventBusProvider);
    }

    public static BankingInformationFragment newBankingInformationFragment() {
        return new BankingInformationFragment();
    }
}
