/*
 * Supplies CalendarActivity's intent extras to Dagger. The static provideDeparture and
 * provideSelectedDate forward to one shared CalendarModuleProviders instance, which reads the
 * "departure" and "selectDate" extras. A missing extra, or one of the wrong type, yields null
 * instead of an exception.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvalix.driver.ui.schedule.calendar.CalendarActivity;

import dagger.Module;
import dagger.Provides;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

@Module
public abstract class CalendarModule {
    @Module
    public static final class CalendarModuleProviders {
        @Provides
        public final HashMap<?, ?> readDeparture(CalendarActivity activity) {
            // Throws if the activity is null, before getIntent() is reached.
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Serializable serializableExtra = activity.getIntent().getSerializableExtra("departure");
            // The instanceof test turns a mismatched type into null instead of a
            // ClassCastException; for example, a String stored under "departure" gives null.
            return (HashMap<?, ?>) (serializableExtra instanceof HashMap ? serializableExtra : null);
        }

        @Provides
        public final Date readSelectedDate(CalendarActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Serializable serializableExtra = activity.getIntent().getSerializableExtra("selectDate");
            // Same rule for "selectDate": only a Date passes through, and anything else returns
            // null.
            return (Date) (serializableExtra instanceof Date ? serializableExtra : null);
        }

        private CalendarModuleProviders() {
        }

        // Constructor used to create the shared static instance.
        public CalendarModuleProviders(DefaultConstructorMarker marker) {
            this();
        }
    }


    @Provides
    public static final HashMap<?, ?> provideDeparture(CalendarActivity activity) {
        return providers.readDeparture(activity);
    }

    @Provides
    public static final Date provideSelectedDate(CalendarActivity activity) {
        return providers.readSelectedDate(activity);
    }

    /**
     * Built once at class initialization; both static provide methods depend on it.
     */
    public static final CalendarModuleProviders providers = new CalendarModuleProviders(null);
}
