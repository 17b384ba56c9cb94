package unnamed;

import com.ralvalix.driver.data.source.NotificationService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = NotificationServiceModule.NotificationServiceSubcomponent.class)
public abstract class NotificationServiceModule {

    private NotificationServiceModule() {
    }

    @Binds
    abstract SubcomponentBuilder.AndroidInjectorBuilder<?> bindSubcomponentFactory(
        NotificationServiceSubcomponent.NotificationServiceSubcomponentFactory factory);

    /**
     * Declares no modules, so NotificationService sees only parent bindings.
     */
    @Subcomponent
    public interface NotificationServiceSubcomponent extends SubcomponentBuilder<NotificationService> {

        @Subcomponent.Factory
        abstract interface NotificationServiceSubcomponentFactory extends
            SubcomponentBuilder.AndroidInjectorBuilder<NotificationService> {
        }
    }
}
