package unnamed;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Member injector for ReferralReportFragment, using the same steps and order as
 * ReferralReportFragmentFactory.createInstance.
 */
public final class ReferralReportFragmentInjector implements MembersInjector {
    private Provider<DispatchingAndroidInjector<Object>> childInjector;
    private Provider<EventBus> viewModelFactory;
    private Provider<String> currency;

    /**
     * Injects members into the provided instance.  Use this method for performing injection in
     * classes that you cannot request an instance from Dagger for (e.g. you construct them
     * yourself).
     */
    @Override
    public void injectMembers(Object instance) {
        // A non-ReferralReportFragment argument throws ClassCastException.
        this.injectFields((ReferralReportFragment) instance);
    }

    public void injectFields(ReferralReportFragment fragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, this.childInjector.get());
        AppFragmentInjector.injectViewModelFactory(fragment, this.viewModelFactory.get());
        String currencyValue = this.currency.get();
        setCurrency(fragment, currencyValue);
    }

    public static void setCurrency(ReferralReportFragment fragment, String currency) {
        // Direct field write, so currency must stay accessible from this class.
        fragment.currency = currency;
    }
}
