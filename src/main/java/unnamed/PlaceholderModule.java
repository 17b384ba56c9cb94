/*
 * An empty Dagger module; installing it adds no bindings to a component.
 */
package unnamed;

import dagger.Module;

@Module
public abstract class PlaceholderModule {

}
