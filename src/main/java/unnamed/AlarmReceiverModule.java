/*
 * Declares a Dagger subcomponent that can inject an AlarmReceiver and hands its factory to
 * dispatching injection, which finds it by the receiver's class. The subcomponent names no modules
 * of its own, so every member of the receiver is filled from bindings in the parent graph.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.ralvalix.driver.data.source.AlarmReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AlarmReceiverModule.AlarmReceiverSubcomponent.class)
public abstract class AlarmReceiverModule {

    private AlarmReceiverModule() {
    }

    /**
     * Exposes the factory in the class-keyed injector map under AlarmReceiver.
     */
    @Binds
    @IntoMap
    @ClassKey(AlarmReceiver.class)
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(
        AlarmReceiverSubcomponent.AlarmReceiverSubcomponentFactory factory);

    @Subcomponent
    public interface AlarmReceiverSubcomponent extends AndroidInjector<AlarmReceiver> {

        @Subcomponent.Factory
        abstract interface AlarmReceiverSubcomponentFactory extends
            AndroidInjector.Factory<AlarmReceiver> {
        }
    }
}
