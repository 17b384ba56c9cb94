/*
 * The @Binds method is not called by the program itself; Dagger reads it to register the
 * subcomponent factory. The private constructor keeps the module from being instantiated.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;

/**
 * Registers the subcomponent that injects ReferralReportDetailFragment. Its factory is bound as an
 * AndroidInjector.Factory.
 */
@dagger.Module(
        subcomponents = {ReferralReportFragmentModule.ReferralReportFragmentSubcomponent.class}
)
public abstract class ReferralReportFragmentModule {
    @Binds
    abstract AndroidInjector.Factory<?> bindFactory(ReferralReportFragmentSubcomponent.Factory factory);

    private ReferralReportFragmentModule() {
    }

    @Subcomponent
    public interface ReferralReportFragmentSubcomponent extends AndroidInjector<ReferralReportDetailFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReferralReportDetailFragment> {}
    }
}
