package unnamed;

import dagger.android.AndroidInjector;

import com.ralvalix.driver.ui.update.UpdateActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Only the factory bound below is exposed, as a wildcard builder type keyed by activity class.
 */
@Module(subcomponents = UpdateActivityModule.UpdateActivitySubcomponent.class)
public abstract class UpdateActivityModule {

    private UpdateActivityModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(UpdateActivity.class)
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(
        UpdateActivitySubcomponent.UpdateActivitySubcomponentFactory factory);

    /**
     * Bindings from UpdateModule are visible only inside this subcomponent.
     */
    @Subcomponent(modules = UpdateModule.class)
    public interface UpdateActivitySubcomponent extends AndroidInjector<UpdateActivity> {

        @Subcomponent.Factory
        abstract interface UpdateActivitySubcomponentFactory extends
            AndroidInjector.Factory<UpdateActivity> {
        }
    }
}
