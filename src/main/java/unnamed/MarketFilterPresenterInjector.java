/*
 * Injects an already-created ZoneFilterFragment: injectMembers casts the object and
 * injectPresenter sets the android injector, the EventBus and the FilterIntentModel, each fetched
 * from its provider at that moment.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketFilterPresenterInjector implements  MembersInjector {
    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private Provider<EventBus> dependencyProvider;
    private Provider<FilterIntentModel> helperProvider;

    public MarketFilterPresenterInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> dependencyProvider, Provider<FilterIntentModel> helperProvider) {
        this.androidInjector = androidInjector;
        this.dependencyProvider = dependencyProvider;
        this.helperProvider = helperProvider;
    }


    @Override
    public void injectMembers(Object instance) {
        // A non-ZoneFilterFragment argument makes this cast throw ClassCastException.
        this.injectPresenter((ZoneFilterFragment)instance);
    }

    public void injectPresenter(ZoneFilterFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
        FragmentMembersInjector.injectPreferences(instance, dependencyProvider.get());
        setPresenter(instance, helperProvider.get());
    }

    public static void setPresenter(ZoneFilterFragment instance, FilterIntentModel presenter) {
        // Writes filterModel directly; MarketFilterPresenterFactory calls this same setter, so
        // both creation paths assign the model the same way.
        instance.filterModel = (FilterIntentModel) presenter;
    }
}
