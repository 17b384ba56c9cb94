/*
 * Produces the FilterIntentModel for the market filter screen. Each get() call goes through
 * newInstance and providePresenter, which fetches the current MarketFilterActivity from
 * activityProvider and delegates to FilterModule.provideFilterModel; create is the static way to
 * build the factory.
 */
package unnamed;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.main.mytrips.nearby.filter.MarketFilterActivity;

import javax.inject.Provider;

public final class MarketFilterModuleFactory implements Factory {
    private final Provider<MarketFilterActivity> activityProvider;

    public FilterIntentModel newInstance() {
        FilterIntentModel model = providePresenter(activityProvider.get());
        return model;
    }

    @Override
    public Object get() {
        return this.newInstance();
    }

    public MarketFilterModuleFactory(Provider<MarketFilterActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static MarketFilterModuleFactory create(Provider<MarketFilterActivity> activityProvider) {
        return new MarketFilterModuleFactory(activityProvider);
    }

    public static FilterIntentModel providePresenter(MarketFilterActivity activity) {
        // checkNotNull turns a null result from the module into a NullPointerException carrying
        // this message, so callers never receive null.
        return (FilterIntentModel) Preconditions.checkNotNull(FilterModule.provideFilterModel(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
