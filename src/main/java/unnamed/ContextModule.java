/*
 * Makes the bound Application available wherever a Context is requested, and also installs
 * FeatureBindingsModule.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import dagger.Binds;
import dagger.Module;

@Module(includes = FeatureBindingsModule.class)
public abstract class ContextModule {

    @Binds
    public abstract Context bindContext(Application application);

}
