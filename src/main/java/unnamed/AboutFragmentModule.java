package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(
   subcomponents = {AboutFragmentModule.AboutFragmentSubcomponent.class}
)
public abstract class AboutFragmentModule {
   private AboutFragmentModule() {
   }

   // Binds the subcomponent factory as the generic injector factory, so AboutFragment can be
   // injected through it.
   @Binds
   abstract AndroidInjectorBuilder.Factory<?> bindFactory(AboutFragmentSubcomponent.Factory factory);

   @Subcomponent
   public interface AboutFragmentSubcomponent extends AndroidInjectorBuilder<AboutFragment> {
      @Subcomponent.Factory
      interface Factory extends AndroidInjectorBuilder.Factory<AboutFragment> {
      }
   }
}
