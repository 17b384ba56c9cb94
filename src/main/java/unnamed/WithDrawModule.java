/*
 * Registers a subcomponent that injects WithDrawActivity and maps its factory under
 * WithDrawActivity.class in the class-keyed AndroidInjector factory map. The subcomponent installs
 * WithdrawModule, so that module's bindings are available only while this activity is injected,
 * alongside those of the parent graph.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.ralvalix.driver.ui.withdraw.WithDrawActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = WithDrawModule.WithDrawSubcomponent.class)
public abstract class WithDrawModule {

    private WithDrawModule() {
    }

    /**
     * The factory is reachable through the injector map, keyed by the activity class.
     */
    @Binds
    @IntoMap
    @ClassKey(WithDrawActivity.class)
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(
        WithDrawSubcomponent.WithDrawSubcomponentFactory factory);

    @Subcomponent(modules = WithdrawModule.class)
    public interface WithDrawSubcomponent extends AndroidInjector<WithDrawActivity> {

        @Subcomponent.Factory
        abstract interface WithDrawSubcomponentFactory extends
            AndroidInjector.Factory<WithDrawActivity> {
        }
    }
}
