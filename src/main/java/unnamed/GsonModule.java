/*
 * Builds the application-wide Gson with custom deserializers registered for AppConfig, Operation,
 * Booking and TopUpResponse. Parsing any of those types therefore goes through its adapter rather
 * than Gson's reflection, and @Singleton makes the component reuse one instance.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;
import kotlin.jvm.internal.Intrinsics;

@Module
public final class GsonModule {

    @Singleton
    @Provides
    public final Gson provideGson() {
        Gson gson = new GsonBuilder()
            .registerTypeAdapter(AppConfig.class, new AppConfig.AppConfigDeserializer())
            .registerTypeAdapter(Operation.class, new Operation.BookingDeserializer())
            .registerTypeAdapter(Booking.class, new Booking.BookAdapter())
            .registerTypeAdapter(TopUpResponse.class,
                new TopUpResponse.ResultDeserializer()).create();
        // Kotlin's non-null check on the built Gson; create returns a new Gson, so this does not
        // fail.
        Intrinsics.checkExpressionValueIsNotNull(gson, "GsonBuilder()\n          …())\n            .create()");
        return gson;
    }
}
