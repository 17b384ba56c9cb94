/*
 * Builds a ZoneFilterFragment and injects its members in one step. Each get() calls newInstance,
 * which constructs a fragment with its no-argument constructor and then sets the android injector,
 * the EventBus through the shared fragment injector, and the FilterIntentModel through
 * MarketFilterPresenterInjector's static setter. That is the same order
 * MarketFilterPresenterInjector uses for an existing fragment. The factory keeps no cache, so
 * every get() returns a new fragment.
 */
package unnamed;

import dagger.internal.Factory;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MarketFilterPresenterFactory implements Factory {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<EventBus> dependencyProvider;
    private final Provider<FilterIntentModel> helperProvider;

    public ZoneFilterFragment newInstance() {
        ZoneFilterFragment fragment = newPresenter();
        // The three providers are read on every call, so each fragment receives whatever they
        // currently supply.
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector.get());
        FragmentMembersInjector.injectPreferences(fragment, dependencyProvider.get());
        MarketFilterPresenterInjector.setPresenter(fragment, helperProvider.get());
        return fragment;
    }

    @Override
    public Object get() {
        return this.newInstance();
    }

    public MarketFilterPresenterFactory(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> dependencyProvider, Provider<FilterIntentModel> helperProvider) {
        this.androidInjector = androidInjector;
        this.dependencyProvider = dependencyProvider;
        this.helperProvider = helperProvider;
    }

    public static MarketFilterPresenterFactory create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> dependencyProvider, Provider<FilterIntentModel> helperProvider) {
        return new MarketFilterPresenterFactory(androidInjector, dependencyProvider, helperProvider);
    }

    public static ZoneFilterFragment newPresenter() {
        return new ZoneFilterFragment();
    }
}
