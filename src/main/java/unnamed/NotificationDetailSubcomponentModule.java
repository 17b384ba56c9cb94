/*
 * Declares a Dagger subcomponent whose injector targets NotificationFragment and binds its factory
 * as AndroidInjector.Factory<?>, so that type resolves to the factory that builds this injector.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = NotificationDetailSubcomponentModule.NotificationDetailSubcomponent.class)
public abstract class NotificationDetailSubcomponentModule {

    @Binds
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(NotificationDetailSubcomponent.NotificationDetailSubcomponentFactory factory);


    @Subcomponent
    public abstract static interface NotificationDetailSubcomponent extends AndroidInjector<NotificationFragment> {

        @Subcomponent.Factory
        public abstract static interface NotificationDetailSubcomponentFactory extends AndroidInjector.Factory<NotificationFragment> {
        }
    }


    /**
     * The private constructor prevents instances of this module, which only carries bindings.
     */
    private NotificationDetailSubcomponentModule() {
    }
}
