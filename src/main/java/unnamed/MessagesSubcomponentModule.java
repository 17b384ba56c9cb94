/*
 * Declares a subcomponent that injects ChatFragment and binds its Builder as an
 * AndroidInjector.Factory.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;

@dagger.Module(subcomponents = MessagesSubcomponentModule.MessagesSubcomponent.class)
public abstract class MessagesSubcomponentModule {

  @Subcomponent
  public interface MessagesSubcomponent extends AndroidInjector<ChatFragment> {

    @Subcomponent.Factory
    public interface Builder extends AndroidInjector.Factory<ChatFragment> {}
  }

  /**
   * Private so the abstract module is only used for its annotations.
   */
  private MessagesSubcomponentModule() {
  }

  @Binds
  abstract AndroidInjector.Factory<?> bindBuilder(MessagesSubcomponent.Builder builder);
}
