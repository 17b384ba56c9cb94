/*
 * Dagger factory for ReferralReportViewModel. Each get() constructs a new instance and then sets
 * its DriverApi through injectSessionStore.
 */
package unnamed;

import androidx.annotation.NonNull;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferralReportViewModelFactory implements Factory {
    private final Provider<DriverApi> viewModelProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public ReferralReportViewModelFactory(Provider<DriverApi> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @NonNull
    public ReferralReportViewModel createInstance() {
        ReferralReportViewModel instance = newInstance();
        // Injected after construction, so the constructor cannot use the DriverApi.
        ContextMembersInjector.injectSessionStore(instance, viewModelProvider.get());
        return instance;
    }

    public static ReferralReportViewModelFactory create(Provider<DriverApi> viewModelProvider) {
        return new ReferralReportViewModelFactory(viewModelProvider);
    }

    public static ReferralReportViewModel newInstance() {
        return new ReferralReportViewModel();
    }
}
