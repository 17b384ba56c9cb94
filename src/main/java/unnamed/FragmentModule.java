/*
 * An empty Dagger module that declares no bindings or subcomponents.
 */
package unnamed;

import dagger.Module;

@Module
public abstract class FragmentModule {
}
