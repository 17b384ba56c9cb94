/*
 * Holds three strings, contentFrom, termOfUse and policy, that are never allowed to be null. The
 * main constructor and each setter pass their argument through an Intrinsics check that throws on
 * null.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class TermsContent implements Serializable {
    private String contentFrom;
    private String termOfUse;
    private String policy;

    public TermsContent(String contentFrom, String termOfUse, String policy) {
        Intrinsics.checkParameterIsNotNull(contentFrom, "contentFrom");
        Intrinsics.checkParameterIsNotNull(termOfUse, "termOfUse");
        Intrinsics.checkParameterIsNotNull(policy, "policy");
        this.contentFrom = contentFrom;
        this.termOfUse = termOfUse;
        this.policy = policy;
    }

    // Each bit set in flags replaces the matching argument with an empty string.
    public TermsContent(String contentFrom, String termOfUse, String policy, int flags, DefaultConstructorMarker constructorMarker) {
        // For example, flags 2 keeps contentFrom and policy but replaces termOfUse with "". The
        // marker argument is ignored.
        this((flags & 1) != 0 ? "" : contentFrom,
                (flags & 2) != 0 ? "" : termOfUse,
                (flags & 4) != 0 ? "" : policy);
    }

    public final String getContentFrom() {
        return contentFrom;
    }

    public final String getPolicy() {
        return policy;
    }

    public final String getTermOfUse() {
        return termOfUse;
    }

    public final void setContentFrom(String contentFrom) {
        Intrinsics.checkParameterIsNotNull(contentFrom, "<set-?>");
        this.contentFrom = contentFrom;
    }

    public final void setPolicy(String policy) {
        Intrinsics.checkParameterIsNotNull(policy, "<set-?>");
        this.policy = policy;
    }

    public final void setTermOfUse(String termOfUse) {
        Intrinsics.checkParameterIsNotNull(termOfUse, "<set-?>");
        this.termOfUse = termOfUse;
    }

    public TermsContent() {
        // Flags 7 sets bits 1, 2 and 4, so all three nulls are swapped for "" before the checks
        // run, giving three empty strings.
        this(null, null, null, 7, null);
    }
}
