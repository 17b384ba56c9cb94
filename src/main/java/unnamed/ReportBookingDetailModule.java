/*
 * Reads the currency code from the intent that launched a ReportBookingDetailActivity, with the
 * static @Provides method forwarding to the single companion instance, whose method does the
 * reading.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvalix.driver.ui.main.reports.report_booking_detail.ReportBookingDetailActivity;

import dagger.Module;
import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Module
public abstract class ReportBookingDetailModule {
  @Provides
  public static final String provideCurrencyCode(ReportBookingDetailActivity activity) {
    return companion.provideCurrencyCode(activity);
  }

  @Module
  public static final class ReportBookingDetailCompanion {
    private ReportBookingDetailCompanion() {
    }

    /**
     * The marker argument is ignored, and the call just chains to the private constructor.
     */
    public ReportBookingDetailCompanion(DefaultConstructorMarker marker) {
      this();
    }

    @Provides
    public final String provideCurrencyCode(ReportBookingDetailActivity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      // getStringExtra returns null when the intent has no "Currency" extra, which the next check
      // turns into an exception; an extra of "EUR" comes back as "EUR".
      String stringExtra = activity.getIntent().getStringExtra("Currency");
      Intrinsics.checkExpressionValueIsNotNull(stringExtra, "activity.intent.getStringExtra(\"Currency\")");
      return stringExtra;
    }
  }

  @NotNull
  public static final ReportBookingDetailModule.ReportBookingDetailCompanion companion = new ReportBookingDetailModule.ReportBookingDetailCompanion((DefaultConstructorMarker)null);
}
