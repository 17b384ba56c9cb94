/*
 * Dagger factory that returns a newly constructed ServerFragment on every get() call.
 * createPresenter builds the fragment with newInstance, then sets its DispatchingAndroidInjector
 * and its EventBus preferences from the two providers, each queried once per creation. The static
 * create builds a factory from the two providers, and newInstance returns a bare fragment with
 * neither field set.
 */
package unnamed;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerPresenterFactory implements Factory {
    public ServerPresenterFactory(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> appPreferences) {
        this.androidInjector = androidInjector;
        this.appPreferences = appPreferences;
    }

    public ServerFragment createPresenter() {
        ServerFragment newInstance = newInstance();
        DaggerFragment_MembersInjector.injectAndroidInjector(newInstance, androidInjector.get());
        FragmentMembersInjector.injectPreferences(newInstance, appPreferences.get());
        return newInstance;
    }

    public static ServerPresenterFactory create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> appPreferences) {
        return new ServerPresenterFactory(androidInjector, appPreferences);
    }

    public static ServerFragment newInstance() {
        return new ServerFragment();
    }

    @Override
    public ServerFragment get() {
        return createPresenter();
    }

    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<EventBus> appPreferences;
}
