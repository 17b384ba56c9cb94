package unnamed;

import javax.inject.Provider;

/**
 * Builds an EarningsRepository and fills its members. Every get() returns a new instance.
 */
public final class EarningsViewModelFactory implements Factory {

    @Override
    public Object get() {
        return createInstance();
    }
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<SessionStore> presenterProvider;

    public EarningsViewModelFactory(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<SessionStore> presenterProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
    }

    public EarningsRepository createInstance() {
        EarningsRepository viewModelInstance = newViewModel();
        // Members are injected after construction because the constructor takes no arguments.
        DaggerFragmentInjector.injectAndroidInjector(viewModelInstance, this.androidInjectorProvider.get());
        FragmentMembersInjector.injectSessionStore(viewModelInstance, this.presenterProvider.get());
        return viewModelInstance;
    }

    public static EarningsViewModelFactory create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<SessionStore> presenterProvider) {
        return new EarningsViewModelFactory(androidInjectorProvider, presenterProvider);
    }

    public static EarningsRepository newViewModel() {
        return new EarningsRepository();
    }
}
