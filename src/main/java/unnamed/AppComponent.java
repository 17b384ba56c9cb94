/*
 * Root singleton component for the application: its builder takes the Application instance, and
 * inject fills BaseApplication's members from the listed modules. ContextModule then exposes that
 * Application wherever a Context is requested.
 */
package unnamed;

import dagger.android.AndroidInjector;

import android.app.Application;

import com.ralvalix.driver.BaseApplication;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, GsonModule.class, ContextModule.class,
    BaseEntity.class, InjectionSupportModule.class})
public abstract interface AppComponent extends AndroidInjector<BaseApplication> {

    @Component.Builder
    public abstract interface AppComponentBuilder {

        @BindsInstance
        AppComponentBuilder application(Application application);

        AppComponent build();
    }

    abstract void inject(BaseApplication application);
}
