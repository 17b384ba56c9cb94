/*
 * Declares a Dagger subcomponent that injects NotificationDetailFragment and binds its factory as
 * AndroidInjector.Factory<?>, so that type resolves to the factory that builds this fragment's
 * injector.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = NotificationDetailFragmentModule.NotificationDetailSubcomponent.class)
public abstract class NotificationDetailFragmentModule {

    @Binds
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(NotificationDetailSubcomponent.NotificationDetailSubcomponentFactory factory);


    @Subcomponent
    public abstract static interface NotificationDetailSubcomponent extends AndroidInjector<NotificationDetailFragment> {

        @Subcomponent.Factory
        public abstract static interface NotificationDetailSubcomponentFactory extends AndroidInjector.Factory<NotificationDetailFragment> {
        }
    }


    /**
     * The private constructor prevents instances of this module, which only carries bindings.
     */
    private NotificationDetailFragmentModule() {
    }
}
