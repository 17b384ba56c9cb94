/*
 * Dagger module that declares a subcomponent injecting LocationSettingsGuideFragment. It binds
 * that subcomponent's factory as an AndroidInjector.Factory. The private constructor stops the
 * abstract module from being subclassed.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = {LocationSettingsGuideModule.LocationSettingsGuideSubcomponent.class})
public abstract class LocationSettingsGuideModule {
    @Subcomponent
    public interface LocationSettingsGuideSubcomponent extends AndroidInjector<LocationSettingsGuideFragment> {

        @Subcomponent.Factory
        interface SubcomponentFactory extends AndroidInjector.Factory<LocationSettingsGuideFragment> {
        }
    }

    @Binds
    abstract AndroidInjector.Factory<?> bindFactory(LocationSettingsGuideSubcomponent.SubcomponentFactory subcomponentFactory);

    private LocationSettingsGuideModule() {
    }
}
