/*
 * Dagger factory that pairs two providers with a plain constructor call. createInstance builds the
 * fragment, then fills its Android injector and, through injectPreferences, its EventBus, pulling
 * one value per provider per call.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an EarningsReportFragment and fills its members. Every get() returns a new instance.
 */
public final class EarningsViewModelFactory implements Factory {

    @Override
    public Object get() {
        return createInstance();
    }
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<EventBus> presenterProvider;

    /**
     * Both providers are only held here; they are not called until a fragment is built.
     */
    public EarningsViewModelFactory(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> presenterProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
    }

    public EarningsReportFragment createInstance() {
        EarningsReportFragment viewModelInstance = newViewModel();
        // Same order as the other fragment factories: the Android injector first, then the
        // EventBus.
        DaggerFragment_MembersInjector.injectAndroidInjector(viewModelInstance, this.androidInjectorProvider.get());
        FragmentMembersInjector.injectPreferences(viewModelInstance, this.presenterProvider.get());
        return viewModelInstance;
    }

    public static EarningsViewModelFactory create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> presenterProvider) {
        return new EarningsViewModelFactory(androidInjectorProvider, presenterProvider);
    }

    /**
     * The fields remain unset until createInstance injects them.
     */
    public static EarningsReportFragment newViewModel() {
        return new EarningsReportFragment();
    }
}
