/*
 * Holds an error's code and its details text, both mutable and either of them possibly null. The
 * no-argument constructor passes mask 3 to the mask constructor, so the object starts out empty.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorDetail implements Serializable {
    private String code;
    private String details;

    public final String getCode() {
        return this.code;
    }

    public final String getDetails() {
        return this.details;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setDetails(String details) {
        this.details = details;
    }

    public ErrorDetail(String code, String details) {
        this.code = code;
        this.details = details;
    }

    // Each set bit of the mask replaces the matching argument with its default value
    public ErrorDetail(String code, String details, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : details);
    }

    public ErrorDetail() {
        // Mask 3 sets bits 1 and 2, so code and details both start as null.
        this(null, null, 3, null);
    }
}
