/*
 * Registers a subcomponent that injects NetworkReceiver and puts its factory into the class-keyed
 * AndroidInjector factory map under NetworkReceiver.class. The subcomponent declares no modules,
 * so all of the receiver's dependencies come from the parent graph.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ExtraSubcomponentModule.ExtraSubcomponent.class)
public abstract class ExtraSubcomponentModule {

    private ExtraSubcomponentModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(NetworkReceiver.class)
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(
        ExtraSubcomponent.ExtraSubcomponentFactory factory);

    @Subcomponent
    public interface ExtraSubcomponent extends AndroidInjector<NetworkReceiver> {

        @Subcomponent.Factory
        abstract interface ExtraSubcomponentFactory extends
            AndroidInjector.Factory<NetworkReceiver> {
        }
    }
}
