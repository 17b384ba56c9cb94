/*
 * Dagger factory for ReferralHistoryViewModel, the view model RefereeListFragment uses. Each get()
 * creates a new instance and then sets its DriverApi through injectSessionStore.
 */
package unnamed;

import androidx.annotation.NonNull;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefereeListPresenterFactory implements Factory {
    private final Provider<DriverApi> presenterProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public RefereeListPresenterFactory(Provider<DriverApi> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @NonNull
    public ReferralHistoryViewModel createInstance() {
        ReferralHistoryViewModel instance = newInstance();
        // The DriverApi is set after construction, so the view model's constructor cannot use it.
        ContextMembersInjector.injectSessionStore(instance, presenterProvider.get());
        return instance;
    }

    public static RefereeListPresenterFactory create(Provider<DriverApi> presenterProvider) {
        return new RefereeListPresenterFactory(presenterProvider);
    }

    public static ReferralHistoryViewModel newInstance() {
        return new ReferralHistoryViewModel();
    }
}
