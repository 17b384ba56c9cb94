/*
 * Supplies values taken from the Intent extras of BooksActivity to the object graph: the optional
 * completion model under "completeModel" and the book id under "bookId". The static provider
 * methods delegate to one shared ActivityExtrasProvider instance.
 */
package unnamed;

import com.ralvalix.driver.ui.bookings.BooksActivity;

import dagger.Module;
import dagger.Provides;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Module
public abstract class BooksActivityModule {
    public static final ActivityExtrasProvider provider = new ActivityExtrasProvider();

    @Module
    public static final class ActivityExtrasProvider {
        private ActivityExtrasProvider() {
        }

        @Provides
        public final PaymentCompletedDoneFragment.CompleteModel extractModel(BooksActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Serializable serializable = activity.getIntent().getSerializableExtra("completeModel");
            if (!(serializable instanceof PaymentCompletedDoneFragment.CompleteModel)) {
                serializable = null;
            }
            return (PaymentCompletedDoneFragment.CompleteModel) serializable;
        }

        @Provides
        public final String extractBookId(BooksActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            String stringExtra = activity.getIntent().getStringExtra("bookId");
            // Throws when the Intent carries no "bookId" extra, so BooksActivity has to be started
            // with one for this binding to resolve.
            Intrinsics.checkExpressionValueIsNotNull(stringExtra, "activity.intent.getStringExtra(\"bookId\")");
            return stringExtra;
        }
    }

    @Provides
    public static final PaymentCompletedDoneFragment.CompleteModel provideBookingModel(BooksActivity activity) {
        return provider.extractModel(activity);
    }

    @Provides
    public static final String provideBookId(BooksActivity activity) {
        // Both static methods read the extras afresh from the activity's current Intent on each
        // call.
        return provider.extractBookId(activity);
    }
}
