/*
 * Dagger module that declares BookingSubcomponent and registers its factory in the multibound map
 * keyed by ServerFragment.class, so a DispatchingAndroidInjector can find the injector for
 * ServerFragment instances.
 */
package unnamed;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
   subcomponents = {BookingSubcomponentModule.BookingSubcomponent.class}
)
public abstract class BookingSubcomponentModule {
   // Private constructor: Dagger only reads this module and never instantiates it.
   private BookingSubcomponentModule() {
   }

   @Binds
   @IntoMap
   @ClassKey(ServerFragment.class)
   abstract AndroidInjector.Factory<?> bindSubcomponentFactory(BookingSubcomponentModule.BookingSubcomponent.BookingSubcomponentFactory factory);

   @Subcomponent
   public interface BookingSubcomponent extends AndroidInjector<ServerFragment> {
      @Subcomponent.Factory
      interface BookingSubcomponentFactory extends AndroidInjector.Factory<ServerFragment> {
      }
   }
}
