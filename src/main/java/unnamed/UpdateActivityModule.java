package unnamed;

import dagger.android.AndroidInjector;

import com.ralvalix.driver.ui.update.UpdateActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

/**
 * Only the factory bound below is exposed, and only as the wildcard builder type.
 */
@Module(subcomponents = UpdateActivityModule.UpdateActivitySubcomponent.class)
public abstract class UpdateActivityModule {

    private UpdateActivityModule() {
    }

    @Binds
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(
        UpdateActivitySubcomponent.UpdateActivitySubcomponentFactory factory);

    /**
     * Bindings from UpdateActivityModule2 are visible only inside this subcomponent.
     */
    @Subcomponent(modules = UpdateActivityModule2.class)
    public interface UpdateActivitySubcomponent extends AndroidInjector<UpdateActivity> {

        @Subcomponent.Factory
        abstract interface UpdateActivitySubcomponentFactory extends
            AndroidInjector.Factory<UpdateActivity> {
        }
    }
}
