package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = TermFragmentModule.TermFragmentSubcomponent.class
)
public abstract class TermFragmentModule {
  private TermFragmentModule() {
  }

  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(TermFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface TermFragmentSubcomponent extends AndroidInjector<TermFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TermFragment> {
    }
  }
}
