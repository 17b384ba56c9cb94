/*
 * Dagger module that declares a subcomponent for injecting AboutFragment. It binds that
 * subcomponent's factory as an AndroidInjector.Factory, so dagger.android can create the
 * subcomponent and inject a fragment with it.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(
   subcomponents = {AboutFragmentModule.AboutFragmentSubcomponent.class}
)
public abstract class AboutFragmentModule {
   private AboutFragmentModule() {
   }

   @Binds
   abstract AndroidInjector.Factory<?> bindFactory(AboutFragmentSubcomponent.Factory factory);

   @Subcomponent
   public interface AboutFragmentSubcomponent extends AndroidInjector<AboutFragment> {
      @Subcomponent.Factory
      interface Factory extends AndroidInjector.Factory<AboutFragment> {
      }
   }
}
