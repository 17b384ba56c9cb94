package unnamed;

import dagger.Module;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * Brings in dagger-android's support bindings: the maps of AndroidInjector factories that
 * DispatchingAndroidInjector reads for activities and androidx fragments.
 */
@Module(includes = AndroidSupportInjectionModule.class)
public abstract class InjectionSupportModule {
  private InjectionSupportModule() {
  }
}
