/*
 * Empty Dagger module; including it adds no bindings to a component.
 */
package unnamed;

import dagger.Module;

@Module
public abstract class LicensePlateModule {
}
