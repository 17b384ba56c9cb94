package unnamed;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Member injector for ReferralReportDetailFragment, using the same steps and order as
 * ReferralReportFragmentFactory.createInstance.
 */
public final class ReferralReportFragmentInjector implements MembersInjector {
    private Provider<DispatchingAndroidInjector<Object>> childInjector;
    private Provider<EventBus> viewModelFactory;
    private Provider<String> currency;

    public ReferralReportFragmentInjector(Provider<DispatchingAndroidInjector<Object>> childInjector, Provider<EventBus> viewModelFactory, Provider<String> currency) {
        this.childInjector = childInjector;
        this.viewModelFactory = viewModelFactory;
        this.currency = currency;
    }

    /**
     * Injects members into the provided instance.  Use this method for performing injection in
     * classes that you cannot request an instance from Dagger for (e.g. you construct them
     * yourself).
     */
    @Override
    public void injectMembers(Object instance) {
        // A non-ReferralReportDetailFragment argument throws ClassCastException.
        this.injectFields((ReferralReportDetailFragment) instance);
    }

    public void injectFields(ReferralReportDetailFragment fragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, this.childInjector.get());
        FragmentMembersInjector.injectPreferences(fragment, this.viewModelFactory.get());
        String currencyValue = this.currency.get();
        setCurrency(fragment, currencyValue);
    }

    public static void setCurrency(ReferralReportDetailFragment fragment, String currency) {
        // Direct field write, so currency must stay accessible from this class.
        fragment.reportFilter = currency;
    }
}
