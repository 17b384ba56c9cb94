package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = ExtraSubcomponentModule.ExtraSubcomponent.class)
public abstract class ExtraSubcomponentModule {

    private ExtraSubcomponentModule() {
    }

    @Binds
    abstract SubcomponentBuilder.AndroidInjectorBuilder<?> bindSubcomponentFactory(
        ExtraSubcomponent.ExtraSubcomponentFactory factory);

    /**
     * Despite the module's name, this subcomponent injects NetworkReceiver and declares no modules
     * of its own.
     */
    @Subcomponent
    public interface ExtraSubcomponent extends SubcomponentBuilder<NetworkReceiver> {

        @Subcomponent.Factory
        abstract interface ExtraSubcomponentFactory extends
            SubcomponentBuilder.AndroidInjectorBuilder<NetworkReceiver> {
        }
    }
}
