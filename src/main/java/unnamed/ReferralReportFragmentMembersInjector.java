/*
 * Fills the fields of a ReferralReportFragment that was created elsewhere. injectMembers casts its
 * argument and calls injectFields, which sets the Android injector, then the EventBus preferences,
 * and finally the report field. Each value is taken fresh from its provider on every call.
 */
package unnamed;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a fragment that already exists, with the same three steps and order as
 * ReferralReportFragment_Factory.
 */
public final class ReferralReportFragmentMembersInjector implements MembersInjector {
    private Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider;
    private Provider<EventBus> utilsProvider;
    private Provider<ReservationSearchRequest> reportProvider;

    public ReferralReportFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider, Provider<EventBus> utilsProvider, Provider<ReservationSearchRequest> reportProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.utilsProvider = utilsProvider;
        this.reportProvider = reportProvider;
    }

    public void injectFields(ReferralReportFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, viewModelFactoryProvider.get());
        FragmentMembersInjector.injectPreferences(instance, utilsProvider.get());
        // onViewCreated may later replace this value with a report restored from saved state.
        setReport(instance, reportProvider.get());
    }

    @Override
    public void injectMembers(Object value) {
        this.injectFields((ReferralReportFragment)value);
    }

    /**
     * Writes the public field directly. A null report makes onViewCreated close the activity
     * unless saved state supplies one.
     */
    public static void setReport(ReferralReportFragment instance, ReservationSearchRequest report) {
        instance.report = report;
    }
}
