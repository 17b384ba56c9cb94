package unnamed;

import com.google.gson.Gson;

public final class GsonFactory implements BindingFactory {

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
        return Preconditions2.checkNotNull(instance.provideGson(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
