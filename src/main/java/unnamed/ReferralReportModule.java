/*
 * Dagger module that provides a currency String taken from ReferralReportActivity's launch intent.
 * The real lookup lives in the nested Companion. The static provideCurrency delegates to the
 * single COMPANION instance, and that static method is what ReferralReportModuleCurrencyFactory
 * calls.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.ralvalix.driver.ui.referral.report.ReferralReportActivity;

import dagger.Module;
import dagger.Provides;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Module
public abstract class ReferralReportModule {

    @Module
    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker is always passed as null. It only picks this constructor over the private
         * one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Provides the currency to be passed to the [ReferralReportDetailFragment]
         */
        @Provides
        @NonNull
        public final String provideCurrency(@NonNull ReferralReportActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // Reads the extra named Currency. If the intent lacks it, the result is null and the
            // next line throws.
            String currency = activity.getIntent().getStringExtra("Currency");
            Intrinsics.checkExpressionValueIsNotNull(currency, "activity.intent.getStringExtra(\"Currency\")");
            return currency;
        }
    }

    /**
     * The single Companion instance that the static method delegates to.
     */
    public static final ReferralReportModule.Companion COMPANION = new ReferralReportModule.Companion((DefaultConstructorMarker)null);

    @Provides
    public static final String provideCurrency(ReferralReportActivity activity) {
        return COMPANION.provideCurrency(activity);
    }

}
