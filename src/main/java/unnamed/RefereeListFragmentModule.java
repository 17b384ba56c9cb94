/*
 * An empty Dagger module that contributes no bindings.
 */
package unnamed;

import dagger.Module;

@Module
public abstract class RefereeListFragmentModule {}
