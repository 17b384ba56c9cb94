/*
 * Registers a subcomponent that injects NotificationService and places its factory in the
 * class-keyed AndroidInjector factory map under NotificationService.class, where dispatching
 * injection looks it up. The subcomponent lists no modules, so every dependency comes from the
 * parent graph.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.ralvalix.driver.data.source.NotificationService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = NotificationServiceModule.NotificationServiceSubcomponent.class)
public abstract class NotificationServiceModule {

    private NotificationServiceModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(NotificationService.class)
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(
        NotificationServiceSubcomponent.NotificationServiceSubcomponentFactory factory);

    @Subcomponent
    public interface NotificationServiceSubcomponent extends AndroidInjector<NotificationService> {

        @Subcomponent.Factory
        abstract interface NotificationServiceSubcomponentFactory extends
            AndroidInjector.Factory<NotificationService> {
        }
    }
}
