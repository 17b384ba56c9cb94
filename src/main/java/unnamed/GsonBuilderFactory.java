/*
 * Hands the graph a GsonBuilder made by AppModule.provideGsonBuilder. It calls the module anew on
 * every get() and throws NullPointerException if the module returns null. Nothing is cached here,
 * so whether callers share a builder depends on the module.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.GsonBuilder;

public final class GsonBuilderFactory implements Factory {

    private final AppModule module;

    @Override
    public Object get() {
        return provideGsonBuilder();
    }

    public GsonBuilderFactory(AppModule module) {
        this.module = module;
    }

    public GsonBuilder provideGsonBuilder() {
        return provideGsonBuilderInstance(this.module);
    }

    public static GsonBuilderFactory create(AppModule module) {
        return new GsonBuilderFactory(module);
    }

    public static GsonBuilder provideGsonBuilderInstance(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideGsonBuilder(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
