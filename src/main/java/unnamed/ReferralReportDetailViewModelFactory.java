/*
 * Builds ReferralReportDetailViewModel instances for the dependency graph. get() delegates to
 * createViewModel, which constructs a bare view model through newInstance and then hands it the
 * DriverApi from the provider through ContextMembersInjector.injectSessionStore before returning
 * it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferralReportDetailViewModelFactory implements Factory {
    private final Provider<DriverApi> dependencyProvider;

    public ReferralReportDetailViewModel createViewModel() {
        ReferralReportDetailViewModel instance = newInstance();
        // Runs on every build, so each view model receives whatever DriverApi the provider yields
        // at that moment.
        ContextMembersInjector.injectSessionStore(instance, this.dependencyProvider.get());
        return instance;
    }

    @Override
    public Object get() {
        return this.createViewModel();
    }

    public ReferralReportDetailViewModelFactory(Provider<DriverApi> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ReferralReportDetailViewModelFactory create(Provider<DriverApi> dependencyProvider) {
        return new ReferralReportDetailViewModelFactory(dependencyProvider);
    }

    public static ReferralReportDetailViewModel newInstance() {
        return new ReferralReportDetailViewModel();
    }
}
