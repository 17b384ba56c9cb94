/*
 * Supplies Gson by calling GsonModule.provideGson on each get() and checking the result for null.
 * This class caches nothing; the @Singleton on that module method is enforced by the component
 * that holds this factory.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

public final class GsonFactory implements Factory {

    private final GsonModule module;

    @Override
    public Object get() {
        return provideGson();
    }

    public GsonFactory(GsonModule module) {
        this.module = module;
    }

    public Gson provideGson() {
        return provideGsonInstance(this.module);
    }

    public static GsonFactory create(GsonModule module) {
        return new GsonFactory(module);
    }

    public static Gson provideGsonInstance(GsonModule instance) {
        return Preconditions.checkNotNull(instance.provideGson(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
