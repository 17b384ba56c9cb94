/*
 * Reads three launch values for the update screen out of the UpdateActivity's intent: the int
 * under "FROM", the string under "packageId" and the string list under "whatIsNew". Each static
 * provider forwards to the Companion instance. Only the activity argument is null-checked; the
 * extras are not.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvalix.driver.ui.update.UpdateActivity;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

@Module
public abstract class UpdateModule {
  public static final CompanionModule Companion = new CompanionModule(null);

  @Provides
  public static final int provideFrom(UpdateActivity activity) {
    return Companion.provideFrom(activity);
  }

  @Provides
  public static final String providePackageId(UpdateActivity activity) {
    return Companion.providePackageId(activity);
  }

  @Provides
  public static final ArrayList<String> provideWhatIsNew(UpdateActivity activity) {
    return Companion.provideWhatIsNew(activity);
  }

  @Module
  public static final class CompanionModule {
    private CompanionModule() {
    }

    public CompanionModule(DefaultConstructorMarker marker) {
      this();
    }

    @Provides
    public final int provideFrom(UpdateActivity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      // getIntExtra falls back to 0 when FROM is absent, so an intent with no extras gives 0.
      return activity.getIntent().getIntExtra("FROM", 0);
    }

    @Provides
    public final String providePackageId(UpdateActivity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      // Returns null when the extra is absent; unlike the reservation ID provider, nothing here or
      // in UpdatePackageIdFactory rejects it.
      return activity.getIntent().getStringExtra("packageId");
    }

    @Provides
    public final ArrayList<String> provideWhatIsNew(UpdateActivity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      // Also null when absent, and that null is what reaches the fragment's whatsNewItems through
      // UpdateWhatIsNewFactory.
      return activity.getIntent().getStringArrayListExtra("whatIsNew");
    }
  }
}
