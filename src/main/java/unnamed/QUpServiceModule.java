/*
 * Declares a subcomponent that injects QUpService and takes no modules of its own. It exposes its
 * factory as an AndroidInjector.Factory<?> binding; Dagger generates both the subcomponent and the
 * factory from these declarations.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.ralvalix.driver.data.source.QUpService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = QUpServiceModule.QUpServiceSubcomponent.class)
public abstract class QUpServiceModule {

    private QUpServiceModule() {
    }

    @Binds
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(
        QUpServiceSubcomponent.QUpServiceSubcomponentFactory factory);

    @Subcomponent
    public interface QUpServiceSubcomponent extends AndroidInjector<QUpService> {

        @Subcomponent.Factory
        abstract interface QUpServiceSubcomponentFactory extends
            AndroidInjector.Factory<QUpService> {
        }
    }
}
