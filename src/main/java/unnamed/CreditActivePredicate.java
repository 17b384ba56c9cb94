/*
 * Guava predicate that accepts only non-null, active PaymentMethod objects whose type equals
 * "credit", shared through one static instance.
 */
package unnamed;

import com.google.common.base.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class CreditActivePredicate implements Predicate {

    public static final CreditActivePredicate INSTANCE;

    @Override
    public boolean apply(Object object) {
        // A non-null argument of another type fails the cast with a ClassCastException.
        return matchesCredit((PaymentMethod) object);
    }

    public final boolean matchesCredit(PaymentMethod method) {
        // The comparison is exact and case-sensitive, and a null type gives false.
        return method != null && method.isActive() && Intrinsics.areEqual("credit", method.getType());
    }

    static {
        CreditActivePredicate instance = new CreditActivePredicate();
        INSTANCE = instance;
    }
}
