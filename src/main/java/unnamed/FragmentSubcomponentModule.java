package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent so Dagger can build an injector for ZoneFilterFragment on request.
 */
@dagger.Module(subcomponents = FragmentSubcomponentModule.FragmentSubcomponent.class)
public abstract class FragmentSubcomponentModule {

    private FragmentSubcomponentModule() {
    }

    /**
     * Exposes the subcomponent's factory as the generic AndroidInjector.Factory for
     * ZoneFilterFragment.
     */
    @Binds
    @IntoMap
    @ClassKey(ZoneFilterFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(
            FragmentSubcomponent.FragmentSubcomponentFactory builder);

    @Subcomponent
    public interface FragmentSubcomponent extends
            AndroidInjector<ZoneFilterFragment> {

        @Subcomponent.Factory
        interface FragmentSubcomponentFactory extends
                AndroidInjector.Factory<ZoneFilterFragment> {
        }
    }

}
