/*
 * Declares a Dagger subcomponent that injects BookImageFragment and binds its factory as
 * AndroidInjector.Factory<?>, so a request for that type yields the factory that builds this
 * injector.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = NoteSubcomponentModule.NoteSubcomponent.class)
public abstract class NoteSubcomponentModule {

    @Binds
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(NoteSubcomponent.NoteSubcomponentFactory factory);


    @Subcomponent
    public abstract static interface NoteSubcomponent extends AndroidInjector<BookImageFragment> {

        @Subcomponent.Factory
        public abstract static interface NoteSubcomponentFactory extends AndroidInjector.Factory<BookImageFragment> {
        }
    }


    /**
     * The private constructor blocks instantiation, because the module is used only for its
     * bindings.
     */
    private NoteSubcomponentModule() {
    }
}
