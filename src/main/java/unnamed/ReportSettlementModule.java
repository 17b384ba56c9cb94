/*
 * Provides the currency code for a ReportSettlementFragment by reading the "Currency" extra of the
 * ReportSettlementActivity intent. The static provideCurrency forwards to the single Companion
 * instance, which reads the extra and null-checks it.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvalix.driver.ui.main.reports.settlement.ReportSettlementActivity;

import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;

@dagger.Module
public abstract class ReportSettlementModule {

  public static final ReportSettlementModule.Companion companion = new ReportSettlementModule.Companion(null);

  @dagger.Module
  public static final class Companion {

    @Provides
    public final String provideCurrency(ReportSettlementActivity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      // The key is case-sensitive, and a missing extra gives null, which the next line turns into
      // an exception.
      String currency = activity.getIntent().getStringExtra("Currency");
      Intrinsics.checkExpressionValueIsNotNull(currency, "activity.intent.getStringExtra(\"Currency\")");
      return currency;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  @Provides
  public static final String provideCurrency(ReportSettlementActivity activity) {
    return companion.provideCurrency(activity);
  }
}
